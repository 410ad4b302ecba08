/*
 * Presenter for the confirm-order contract that adds nothing to BaseKPresenter's view attachment.
 */
package com.dorromex.product.ui.home.confirmOrder

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class ConfirmOrderPresenter(context: Context) :
    BaseKPresenter<ConfirmOrderContract.View>(context), ConfirmOrderContract.Presenter {

}

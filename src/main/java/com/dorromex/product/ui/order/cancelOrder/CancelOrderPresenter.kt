/*
 * Adds no members: the attachView and detachView calls made by the activity are inherited.
 */
package com.dorromex.product.ui.order.cancelOrder

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class CancelOrderPresenter(context: Context) : BaseKPresenter<CancelOrderContract.View>(context), CancelOrderContract.Presenter {

}

/*
 * Presenter for the FeiYongMingXi contract that adds nothing beyond BaseKPresenter's view
 * attachment.
 */
package com.dorromex.product.ui.home.confirmOrder.feiyongmingxi

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class FeiYongMingXiPresenter(context: Context) :
    BaseKPresenter<FeiYongMingXiContract.View>(context), FeiYongMingXiContract.Presenter {

}

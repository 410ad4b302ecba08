/*
 * Presenter for PayActivity; all behaviour comes from BaseKPresenter with this context.
 */
package com.dorromex.product.ui.pay

import android.content.Context

import com.dorromex.product.base.BaseKPresenter

class PayPresenter(context: Context) : BaseKPresenter<PayContract.View>(context), PayContract.Presenter {

}

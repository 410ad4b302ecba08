/*
 * Presenter with no members of its own, typed to the contract's View through BaseKPresenter.
 */
package com.dorromex.product.ui.order.eWaiFeiYong

import android.content.Context

import com.dorromex.product.base.BaseKPresenter

class EWaiFeiYongPresenter(context: Context)  : BaseKPresenter<EWaiFeiYongContract.View>(context),EWaiFeiYongContract.Presenter{

}

/*
 * Presenter for the complaint screen, with no members of its own beyond what BaseKPresenter
 * provides.
 */
package com.dorromex.product.ui.order.jubao

import android.content.Context

import com.dorromex.product.base.BaseKPresenter

class TouSuJuBaoPresenter(context: Context)  : BaseKPresenter<TouSuJuBaoContract.View>(context),TouSuJuBaoContract.Presenter{

}

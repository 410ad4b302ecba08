/*
 * Joins BaseKPresenter with OrderListContract.Presenter; it declares no members, so all behaviour
 * is inherited.
 */
package com.dorromex.product.ui.order.orderList

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class OrderListPresenter(context: Context) : BaseKPresenter<OrderListContract.View>(context), OrderListContract.Presenter

/*
 * Joins BaseKPresenter with OrderDetailContract.Presenter and declares nothing else, so all
 * behaviour is inherited.
 */
package com.dorromex.product.ui.order.orderList.orderDetail

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class OrderDetailPresenter(context: Context) : BaseKPresenter<OrderDetailContract.View>(context), OrderDetailContract.Presenter

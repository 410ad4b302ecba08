/*
 * Joins BaseKPresenter with OrderContract.Presenter and adds no members of its own.
 */
package com.dorromex.product.ui.order

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class OrderPresenter(context: Context) : BaseKPresenter<OrderContract.View>(context), OrderContract.Presenter

/*
 * Declares order-list View and Presenter types, adding nothing beyond IBaseView and
 * IPresenter<View>.
 */
package com.dorromex.product.ui.order.orderList

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface OrderListContract {

    interface View : IBaseView

    interface Presenter : IPresenter<View>
}

/*
 * Declares order-detail View and Presenter types with no methods beyond IBaseView and
 * IPresenter<View>.
 */
package com.dorromex.product.ui.order.orderList.orderDetail

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface OrderDetailContract {

    interface View : IBaseView

    interface Presenter : IPresenter<View>
}

/*
 * Declares a view type with no extra members and a presenter typed to it through IPresenter.
 */
package com.dorromex.product.ui.order.cancelOrder

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface CancelOrderContract {

    interface  View :IBaseView

    interface Presenter: IPresenter<View> {
    }
}

/*
 * Declares a view type with no extra members and a presenter typed to it through IPresenter.
 */
package com.dorromex.product.ui.order.cancenOrderYuanYin

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface CancelOrderYuanYinContract {

    interface  View :IBaseView

    interface Presenter: IPresenter<View> {
    }
}

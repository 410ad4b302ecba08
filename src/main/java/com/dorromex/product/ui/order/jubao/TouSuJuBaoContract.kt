/*
 * Declares empty View and Presenter contracts that bind the complaint screen to its presenter.
 */
package com.dorromex.product.ui.order.jubao

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface TouSuJuBaoContract {
    interface View : IBaseView {

    }
    interface Presenter : IPresenter<View> {

    }
}

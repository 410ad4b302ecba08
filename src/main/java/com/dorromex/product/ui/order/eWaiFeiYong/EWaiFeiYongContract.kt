/*
 * Declares empty View and Presenter contracts that bind this screen's view to its presenter.
 */
package com.dorromex.product.ui.order.eWaiFeiYong

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface EWaiFeiYongContract {
    interface View : IBaseView {

    }
    interface Presenter : IPresenter<View> {

    }
}

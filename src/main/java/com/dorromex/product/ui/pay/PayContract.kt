/*
 * Binds the pay screen's presenter and view to the base interfaces, adding nothing.
 */
package com.dorromex.product.ui.pay

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface PayContract {
    interface Presenter : IPresenter<View>
    interface View : IBaseView
}

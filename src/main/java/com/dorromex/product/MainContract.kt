/*
 * Pairs the main screen's view and presenter, adding nothing to the base contracts.
 */
package com.dorromex.product

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface MainContract {

    interface View : IBaseView

    interface Presenter : IPresenter<View>
}

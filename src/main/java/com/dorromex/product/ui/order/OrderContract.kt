/*
 * Declares order View and Presenter types with no methods beyond IBaseView and IPresenter<View>.
 */
package com.dorromex.product.ui.order

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface OrderContract {

    interface View : IBaseView

    interface Presenter : IPresenter<View>
}

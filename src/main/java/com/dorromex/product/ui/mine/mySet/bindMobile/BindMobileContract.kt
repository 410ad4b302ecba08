/*
 * Declares the View and Presenter types used with BindMobilePresenter; both only extend IBaseView
 * and IPresenter<View>.
 */
package com.dorromex.product.ui.mine.mySet.bindMobile

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

/**
 * 绑定手机号契约
 */
interface BindMobileContract {
    interface View : IBaseView
    interface Presenter : IPresenter<View>
}

/*
 * Adds nothing to the base view and presenter interfaces.
 */
package com.dorromex.product.ui.mine

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

/**
 * 我的 页面契约
 */
interface MineContract {
    interface View : IBaseView
    interface Presenter : IPresenter<View>
}

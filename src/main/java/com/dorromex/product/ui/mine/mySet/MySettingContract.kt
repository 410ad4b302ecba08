/*
 * Declares the settings View and Presenter types, which add nothing beyond IBaseView and
 * IPresenter<View>.
 */
package com.dorromex.product.ui.mine.mySet

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

/**
 * 设置页面契约
 */
interface MySettingContract {
    interface View : IBaseView
    interface Presenter : IPresenter<View>
}

/*
 * Its View inherits only onFail, and its Presenter only attachView and detachView.
 */
package com.dorromex.product.ui.base

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

/**
 * 示例页面的契约, 除基础接口外没有其他成员
 */
interface BaseContract {
    interface View : IBaseView

    interface Presenter : IPresenter<View>
}

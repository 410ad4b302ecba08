/*
 * Declares the message-list View and Presenter types; neither adds methods beyond IBaseView and
 * IPresenter<View>.
 */
package com.dorromex.product.ui.mine.myNews.newsList

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

/**
 * 消息列表契约
 */
interface MyNewsListContract {
    interface View : IBaseView
    interface Presenter : IPresenter<View>
}

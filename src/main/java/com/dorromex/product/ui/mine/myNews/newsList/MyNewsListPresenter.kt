package com.dorromex.product.ui.mine.myNews.newsList

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

/**
 * 消息列表
 */
class MyNewsListPresenter(context: Context) : BaseKPresenter<MyNewsListContract.View>(context),
    MyNewsListContract.Presenter

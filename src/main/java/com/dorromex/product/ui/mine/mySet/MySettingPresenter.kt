package com.dorromex.product.ui.mine.mySet

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

/**
 * 设置
 */
class MySettingPresenter(context: Context) : BaseKPresenter<MySettingContract.View>(context),
    MySettingContract.Presenter

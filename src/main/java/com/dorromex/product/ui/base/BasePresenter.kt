package com.dorromex.product.ui.base

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

/**
 * 示例页面的presenter, 只有基础行为
 */
class BasePresenter(context: Context) :
    BaseKPresenter<BaseContract.View>(context), BaseContract.Presenter

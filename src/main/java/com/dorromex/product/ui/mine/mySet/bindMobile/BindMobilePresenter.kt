package com.dorromex.product.ui.mine.mySet.bindMobile

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

/**
 * 绑定手机号
 */
class BindMobilePresenter(context: Context) : BaseKPresenter<BindMobileContract.View>(context),
    BindMobileContract.Presenter

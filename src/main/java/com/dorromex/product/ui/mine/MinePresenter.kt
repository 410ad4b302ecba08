package com.dorromex.product.ui.mine

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

/**
 * 我的
 */
class MinePresenter(context: Context) : BaseKPresenter<MineContract.View>(context), MineContract.Presenter

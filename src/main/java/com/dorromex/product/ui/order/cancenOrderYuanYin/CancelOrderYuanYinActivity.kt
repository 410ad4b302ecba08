/*
 * Shows the screen for a cancel-order reason, with a fixed header title and a back button that
 * finishes the activity. A lazily built presenter is attached in initView and detached in
 * onDestroy.
 */
package com.dorromex.product.ui.order.cancenOrderYuanYin

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import kotlinx.android.synthetic.main.activity_cancel_order_yuanyin.*

class CancelOrderYuanYinActivity : BaseKActivity(), CancelOrderYuanYinContract.View {

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }
    override fun layoutId(): Int = R.layout.activity_cancel_order_yuanyin

    val mPresenter: CancelOrderYuanYinPresenter by lazy {
        CancelOrderYuanYinPresenter(mContext)
    }

    override fun initData() {
    }

    override fun initView() {
        // This first read of mPresenter also creates the lazy presenter, so attaching happens
        // before any presenter work on this screen.
        mPresenter.attachView(this)
        head_title_tv.text = "取消订单原因"
        head_back_ly.setOnClickListener {
            finish()
        }
    }
}

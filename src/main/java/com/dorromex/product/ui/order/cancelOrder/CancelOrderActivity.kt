/*
 * Shows a screen whose header back button closes it, with a presenter attached in initView and
 * released in onDestroy through detachView.
 */
package com.dorromex.product.ui.order.cancelOrder

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import kotlinx.android.synthetic.main.activity_cancel_order.*

class CancelOrderActivity : BaseKActivity(), CancelOrderContract.View {

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }
    override fun layoutId(): Int = R.layout.activity_cancel_order

    // Built on first access, which is normally the attachView call in initView, using the base
    // activity's mContext.
    val mPresenter: CancelOrderPresenter by lazy {
        CancelOrderPresenter(mContext)
    }

    override fun initData() {
    }

    override fun initView() {
        mPresenter.attachView(this)
        head_title_tv.text = "取消订单"
        head_back_ly.setOnClickListener {
            finish()
        }
    }
}

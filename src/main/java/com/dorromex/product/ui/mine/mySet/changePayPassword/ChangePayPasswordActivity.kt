/*
 * A header-only page: initView sets the title and makes the back area close the page, and initData
 * does nothing, so the rest of the layout gets no behaviour from this class.
 */
package com.dorromex.product.ui.mine.mySet.changePayPassword

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import kotlinx.android.synthetic.main.activity_change_pay_password.*

/**
 * 修改支付密码(暂无接口, 仅页面)
 */
class ChangePayPasswordActivity : BaseKActivity() {

    override fun layoutId(): Int = R.layout.activity_change_pay_password

    override fun initView() {
        head_title_tv.text = "修改支付密码"
        head_back_ly.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}

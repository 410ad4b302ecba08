/*
 * Sets up the header and back button, and forwards submit taps to one ChangePasswordClickAction
 * built with this activity; initData does nothing.
 */
package com.dorromex.product.ui.mine.mySet.loginPassword

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import kotlinx.android.synthetic.main.activity_change_login_password.*

/**
 * 修改登录密码
 */
class ChangeLoginPasswordActivity : BaseKActivity() {

    override fun layoutId(): Int = R.layout.activity_change_login_password

    override fun initView() {
        head_title_tv.text = "修改登录密码"
        head_back_ly.setOnClickListener { finish() }
        // Created once per initView and called with the submit view as its argument on every tap.
        val action = ChangePasswordClickAction(this)
        tv_submit.setOnClickListener { action(tv_submit) }
    }

    override fun initData() {
    }
}

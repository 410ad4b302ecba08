/*
 * Receives the authorization result, posts the code extra on an event-bus key chosen by which
 * login screen is open, and finishes at once. When the extra is absent, nothing is posted.
 */
package com.dorromex.product.douyinapi

import android.app.Activity
import android.os.Bundle
import com.dorromex.product.App
import com.dorromex.product.ui.login.register.RegisterActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 抖音授权回调入口: 把授权码发给发起授权的页面后关闭
 */
class DouYinEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //登录页和注册页的授权请求相同, 注册页打开时(在登录页之上)由注册页处理
        val key = if (App.getInstance()?.activities?.any { it is RegisterActivity } == true) {
            "RegisterActivityDouYinLogin"
        } else {
            "LoginActivityDouYinLogin"
        }
        intent.getStringExtra("code")?.let { LiveEventBus.get<String>(key).post(it) }
        finish()
    }
}

package com.dorromex.product.ui.pay

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.dorromex.product.MainActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.fillIntentArguments
import kotlinx.android.synthetic.main.activity_pay_success.*

/**
 * @program: 支付成功页面
 */
class PaySuccessActivity : BaseKActivity() {
    override fun initView() {
        // Back only closes this page. The pay screen has already finished.
        head_back_ly.clickWithTrigger {
            finish()
        }
        // Opens MainActivity with index 1. This page is not finished, so pressing back from there
        // returns here.
        tv_order.clickWithTrigger {
            val context: Context = this@PaySuccessActivity
            val intent = Intent(this@PaySuccessActivity, MainActivity::class.java).fillIntentArguments("index" to 1)
            if (context !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


    override fun initData() {
    }

    override fun layoutId() = R.layout.activity_pay_success

}

/*
 * Confirmation screen shown after payment; the back control just finishes this screen, while the
 * order button opens MainActivity.
 */
package com.dorromex.product.ui.pay

import com.dorromex.product.MainActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.startActivity
import kotlinx.android.synthetic.main.activity_pay_success.*

/**
 * @program: 支付成功页面
 */
class PaySuccessActivity : BaseKActivity() {
    override fun initView() {
        head_back_ly.clickWithTrigger {
            finish()
        }
        tv_order.clickWithTrigger {
            // Starts MainActivity with the extra index set to 1 and leaves this screen open.
            startActivity<MainActivity>("index" to 1)
        }
    }


    override fun initData() {
    }

    override fun layoutId() = R.layout.activity_pay_success

}

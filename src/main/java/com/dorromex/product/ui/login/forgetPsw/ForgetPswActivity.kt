/*
 * Screen for resetting a forgotten password with an SMS code. initView attaches the presenter,
 * builds a 60-second resend countdown and wires the send and submit buttons. The presenter then
 * answers through onCodeSuccess, onCodeError, onChangePwdSuccess or onFail. The countdown starts
 * only after a code response carrying 200. onDestroy detaches the presenter and cancels the timer
 * that initView created.
 */
package com.dorromex.product.ui.login.forgetPsw

import android.os.CountDownTimer
import android.widget.Toast

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.SmsResult
import kotlinx.android.synthetic.main.activity_forget_psw.*

class ForgetPswActivity : BaseKActivity(),ForgetPswContract.View{
    override fun layoutId(): Int {
        return R.layout.activity_forget_psw
    }

    override fun initData() {
    }
    // Built on first access, which is the attachView call in initView.
    val mPresenter : ForgetPswPresenter by lazy { ForgetPswPresenter(mContext) }
    var timer: CountDownTimer? = null
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        timer!!.cancel()
    }
    override fun initView() {
        mPresenter.attachView(this)
        head_title_tv.text = "忘记密码"
        head_back_ly.setOnClickListener { finish() }

        // Runs 60000 ms with 1000 ms ticks. onTick shows whole seconds left, so 59500 ms remaining
        // displays 59.
        timer = object : CountDownTimer((1000 * 60).toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                tv_send.isClickable = false
                tv_send.text = "还剩" + millisUntilFinished / 1000 + "秒"
            }

            override fun onFinish() {
                tv_send.text = "重新获取"
                tv_send.isClickable = true

            }
        }
        tv_send.setOnClickListener {
            if (et_mobile.getText().toString().length == 0) {
                showToast(et_mobile.getHint().toString())
                return@setOnClickListener
            }
            // a countdown is still running
            if (tv_send.getText().toString().contains("秒")) {
                return@setOnClickListener
            }
            // The second argument reaches the server as the msgCode parameter, alongside the
            // mobile number.
            mPresenter?.smsCode(et_mobile.getText().toString(), "cust_forget")
        }
        tv_submit.setOnClickListener {
            val mobile = et_mobile.text.toString().trim()
            val sms_code = et_code.text.toString().trim()
            val password = et_password.text.toString().trim()
            val repassword = et_password_confirm.text.toString().trim()
            // The inputs are only trimmed here, not checked against each other. The request's
            // response decides between onChangePwdSuccess and onFail.
            mPresenter?.changePwd(mobile, sms_code, password, repassword)
        }
    }



    override fun onCodeSuccess(info: SmsResult) {

        Toast.makeText(this, info.msg!!, Toast.LENGTH_SHORT).show()
        // Any code other than 200 only shows the message, and the send button stays usable.
        if (null != info && null != info.code && info.code == 200) {
            timer!!.start()
        }
    }

    override fun onCodeError(info: String) {
        hideDialog()
        showToast(info)
    }


    override fun onChangePwdSuccess(info: String) {
        showToast(info)
        finish()
    }

    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

}

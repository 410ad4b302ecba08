/*
 * Binds or changes the user's phone number by SMS code. The phone field feeds sendSmsCode, which
 * posts the number and, on a reply code of 200, starts a 60-second countdown that locks the
 * get-code button. Confirm checks both fields and calls bindPhone, which posts the number, code
 * and a token. The isLogin extra picks where that token comes from and where the user goes after
 * success. On success the new number is written into the user info and saved through LoginUtils.
 */
package com.dorromex.product.ui.mine.mySet.bindMobile

import android.os.CountDownTimer
import android.widget.Toast
import com.dorromex.product.MainActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.SmsResult
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.login.UserInfoBean
import com.dorromex.product.utils.LoginUtils
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.startActivity
import com.mufeng.utils.ext.toJson
import kotlinx.android.synthetic.main.activity_bind_mobile.*

/**
 * 描述：绑定或修改手机号
 */
class BindMobileActivity : BaseKActivity(), BindMobileContract.View {

    // Read from the intent in initView; true means the token and user info come from userInfoBean
    // and success opens MainActivity.
    var isLogin: Boolean = false//是否是登录处跳转，标志位
    // Passed in as a Parcelable extra and used only when isLogin is true.
    var userInfoBean: UserInfoBean? = null
    val mPresenter: BindMobilePresenter by lazy { BindMobilePresenter(mContext) }

    // Created in initView and started only after the SMS request returns code 200.
    var timer: CountDownTimer? = null
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        timer!!.cancel()
    }

    override fun initView() {
        isLogin = intent.getBooleanExtra("isLogin", false)
        userInfoBean = intent.getParcelableExtra<UserInfoBean>("userInfoBean")
        mPresenter.attachView(this)
        head_title_tv.text = "手机号码"
        head_back_ly.setOnClickListener { finish() }
        // Counts 60 seconds in 1-second ticks. millisUntilFinished / 1000 gives whole seconds left,
        // for example 59500 ms shows as "还剩59秒".
        timer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick keeps the button unclickable, and onFinish alone restores it together
                // with the retry label.
                tv_get_code.isClickable = false
                tv_get_code.text = "还剩" + millisUntilFinished / 1000 + "秒"
            }

            override fun onFinish() {
                tv_get_code.text = "重新获取"
                tv_get_code.isClickable = true
            }

        }
        /*通过手机号码获取验证码*/
        tv_get_code.setOnClickListener {
            // An empty phone field shows its hint as the toast. A label containing 秒 means the
            // countdown is running, so the click is ignored. Otherwise a code is requested.
            if (et_phone.text.toString().isEmpty()) {
                showToast(et_phone.hint.toString())
            } else if (tv_get_code.text.toString().contains("秒")) {
            } else {
                sendSmsCode()
            }

        }

        /*确认*/
        tv_ok.setOnClickListener {
            // Both fields are trimmed and checked in order, phone then code; the first empty one
            // shows a toast and returns before bindPhone runs.
            val etPhoneStr = et_phone.text.toString().trim()
            if (etPhoneStr.isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            val etCodeStr = et_code.text.toString().trim()
            if (etCodeStr.isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            bindPhone()
        }
    }

    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    /*根据当前输入的手机号发送验证码*/

    private fun sendSmsCode() {
        // Checked again after trimming, because the click handler tests the untrimmed text, so a
        // number made only of spaces passes there and is stopped here.
        val mobileStr = et_phone.text.toString().trim()
        if (mobileStr.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        val param = hashMapOf<String, Any?>()
        param["mobile"] = mobileStr
        param["msgCode"] = "cust_bind"
        Net.post(mContext, UrlUtils.smsCode, param, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                // The reply is parsed the same way as elsewhere; its msg is always shown, but only
                // code 200 starts the countdown, so on any other code the button stays usable.
                val result: SmsResult? = data?.let { GsonUtils.INSTANCE.fromJson(it.toJson(), SmsResult::class.java) }
                Toast.makeText(this@BindMobileActivity, result?.msg!!, Toast.LENGTH_SHORT).show()
                if (result.code == 200) {
                    timer!!.start()
                }
            }

            override fun onError(apiException: Throwable?) {

            }

        })
    }

    override fun initData() {
    }

    override fun layoutId(): Int = R.layout.activity_bind_mobile

    /*绑定手机*/
    private fun bindPhone() {
        val mobileStr = et_phone.text.toString().trim()
        val msgCodeStr = et_code.text.toString().trim()
        var param = hashMapOf<String, Any?>()
        // Coming from login, the token from the passed-in bean is used; otherwise the token stored
        // by LoginUtils is used.
        if (isLogin) {
            param["token"] = userInfoBean?.token!!
        } else {
            param["token"] = LoginUtils.getToken()
        }
        param["mobile"] = mobileStr
        param["code"] = msgCodeStr
        Net.post(mContext, UrlUtils.bindNewMobileCustomer, param, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                Toast.makeText(this@BindMobileActivity, info!!, Toast.LENGTH_SHORT).show()
                // The user info comes from the same source as the token. Its mobile is replaced
                // with the number just sent and saved, so the settings screen shows it on resume.
                val userInfo = if (isLogin) {
                    userInfoBean
                } else {
                    LoginUtils.getUserInfo()
                }
                userInfo?.mobile = mobileStr
                LoginUtils.saveUserInfo(userInfo!!)
                if (isLogin) {
                    startActivity<MainActivity>()
                    finish()
                } else {
                    finish()

                }


            }

            override fun onError(apiException: Throwable?) {

            }

        })


    }

}

/*
 * Runs the registration screen, which gathers the mobile number, SMS code, password twice and an
 * invite code, and hands them to RegisterPresenter through the RegisterContract.View callbacks.
 * initView must run first: it attaches the presenter, creates the Douyin API and builds the
 * countdown timer that the send button and onCodeSuccess depend on. WeChat and Douyin
 * authorization each yield a code, which wechatLogin or douYinLogin posts to the server. The
 * response either opens BindMobileActivity or saves the user and opens MainActivity. onDestroy
 * detaches the presenter and cancels the timer.
 */
package com.dorromex.product.ui.login.register

import android.content.Intent
import android.os.CountDownTimer
import android.widget.Toast
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.MainActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.SmsResult
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.AgreementActivity
import com.dorromex.product.ui.login.UserInfoBean
import com.dorromex.product.ui.mine.mySet.bindMobile.BindMobileActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.PreferencesUtils
import com.dorromex.product.utils.utilcode.ToastUtils
import com.dorromex.product.utils.utilcode.Utils
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.startActivity
import com.yin.sociallibrary.Social
import com.yin.sociallibrary.config.PlatformType
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseKActivity(), RegisterContract.View {
    // Created lazily on first access, which is the attachView call in initView.
    val mPresenter by lazy {
        RegisterPresenter(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // Cancelling stops any remaining onTick and onFinish callbacks from writing to tv_send
        // after the screen is gone.
        timer!!.cancel()
    }

    override fun initView() {
        mPresenter.attachView(this)
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        navigation_line.gone()
        head_title_tv.text = "注册"

        head_back_ly.setOnClickListener {
            finish()
        }
        // The timer runs for 60000 ms with 1000 ms ticks, and the label shows whole seconds left,
        // truncated, so 59400 ms shows 59. It is only built here; onCodeSuccess starts it.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_send.isClickable = false
                tv_send.text = "还剩" + millisUntilFinished / 1000 + "秒"
            }

            override fun onFinish() {
                tv_send.text = "重新获取"
                tv_send.isClickable = true
            }
        }

        tv_banquan.setOnClickListener {
            AgreementActivity.launch(this, 1)
        }
        tv_yisi.setOnClickListener {
            AgreementActivity.launch(this, 2)  //隐私政策
        }

        tv_send.setOnClickListener {
            // With an empty mobile field, the toast repeats the field's hint and no request is
            // sent.
            if (et_mobile.text.toString().isEmpty()) {
                showToast(et_mobile.hint.toString())
                return@setOnClickListener
            }
            // countdown still running
            if (tv_send.text.toString().contains("秒")) {
                return@setOnClickListener
            }
            // This is reached only when the label no longer contains the seconds marker set in
            // onTick, so a running countdown blocks resending.
            mPresenter.smsCode(et_mobile.text.toString(), "cust_register")
        }
        ivSelect.clickWithTrigger {
            // Flips the agreement flag and swaps the radio icon so the image matches isSelect.
            if (isSelect) {
                isSelect = false
                ivSelect.setImageResource(R.mipmap.radio_y_n)
            } else {
                isSelect = true
                ivSelect.setImageResource(R.mipmap.radio_y_s)
            }
        }
        tv_submit.clickWithTrigger {
            if (!isSelect) {
                ToastUtils.showShort("请勾选并同意相关协议")
                return@clickWithTrigger
            }
            // Values are only trimmed here and go to the presenter as they are; the outcome comes
            // back through onRegisterSuccess or onFail.
            val mobile = et_mobile.text.toString().trim()
            val code = et_code.text.toString().trim()
            val password = et_password.text.toString().trim()
            val repassword = et_password_confirm.text.toString().trim()
            val inviteCode = et_invite_code.text.toString().trim()
            mPresenter.register(mobile, code, password, repassword, inviteCode)
        }
        ivWechatLogin.clickWithTrigger {
            // Social.auth takes a success callback, a failure callback and a trailing third
            // callback, which only shows a toast. Only the success path reads "code" from the
            // returned map and passes it to wechatLogin.
            Social.auth(
                mContext, PlatformType.WEIXIN, null,
                { type, map ->  //授权成功回调
                    wechatLogin(map?.get("code"))
                },
                { type, i, s ->  //授权失败回调
                    Toast.makeText(
                        this,
                        "授权失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }) {
                Toast.makeText(
                    this,
                    "取消授权",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        IvDouyinLogin.clickWithTrigger {
            val request = Authorization.Request()
            request.scope = "user_info"
            request.state = "ww"
            // The result goes to the entry activity named here rather than back to this screen.
            // The code reaches this screen only through the LiveEventBus event observed below.
            request.callerLocalEntry = "com.dorromex.product.douyinapi.DouYinEntryActivity"
            //抖音授权
            douYinOpenApi.authorize(request)
        }
        // The observer is tied to this activity's lifecycle, and each string posted under this key
        // is treated as a Douyin authorization code.
        LiveEventBus.get<String>("RegisterActivityDouYinLogin").observe(this) {
            douYinLogin(it)
        }
    }


    // Starts false, so submit is refused until ivSelect has been tapped an odd number of times.
    var isSelect = false
    var timer: CountDownTimer? = null
    // Both the stored loginPhone and loginPassword are blanked before routing. A mobile of ""
    // opens BindMobileActivity and leaves this screen open. A null mobile fails the == true check,
    // so it takes the save-and-MainActivity branch, as does a null data.
    fun wechatLogin(code: String?) {
        val map = HashMap<String, String>()
        map.put("code", code!!)
        Net.post(mContext, UrlUtils.wxCodeCustomer, map,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    val userInfo = if (data != null) GsonUtils.INSTANCE.fromJson(data.toJson(), UserInfoBean::class.java) else null
                    PreferencesUtils.putString(Utils.getApp(), "loginPhone", "")
                    PreferencesUtils.putString(Utils.getApp(), "loginPassword", "")

                    if (userInfo != null && userInfo.mobile?.isEmpty() == true) {
                        startActivity<BindMobileActivity>("isLogin" to true, "userInfoBean" to userInfo)
                    } else {
                        LoginUtils.saveUserInfo(userInfo)
                        val intent = Intent(mContext, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }

                // Errors are ignored in this screen.
                override fun onError(apiException: Throwable?) {
                }
            })
    }

    // Follows the same response handling as wechatLogin, but posts to dyCodeCustomer.
    private fun douYinLogin(code: String?) {
        val map = HashMap<String, String>()
        map["code"] = code!!
        Net.post(mContext, UrlUtils.dyCodeCustomer, map,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    val userInfo = if (data != null) GsonUtils.INSTANCE.fromJson(data.toJson(), UserInfoBean::class.java) else null
                    PreferencesUtils.putString(Utils.getApp(), "loginPhone", "")
                    PreferencesUtils.putString(Utils.getApp(), "loginPassword", "")

                    if (userInfo != null && userInfo.mobile?.isEmpty() == true) {
                        startActivity<BindMobileActivity>("isLogin" to true, "userInfoBean" to userInfo)
                    } else {
                        LoginUtils.saveUserInfo(userInfo)
                        val intent = Intent(mContext, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onError(apiException: Throwable?) {
                }
            })
    }

    override fun onCodeSuccess(info: SmsResult) {
        // The server message is shown whatever the result, but the countdown starts only for code
        // 200, so a failed send leaves tv_send usable.
        Toast.makeText(this, info.msg!!, Toast.LENGTH_SHORT).show()
        if (info.code == 200) {
            timer!!.start()
        }
    }

    override fun onCodeError(info: String) {
        // Dismisses any progress dialog before the error message is shown.
        hideDialog()
        showToast(info)
    }

    override fun onRegisterSuccess() {
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }


    override fun initData() {
    }

    override fun layoutId(): Int = R.layout.activity_register

    private lateinit var douYinOpenApi: DouYinOpenApi
}

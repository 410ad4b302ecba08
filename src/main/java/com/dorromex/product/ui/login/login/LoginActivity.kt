/*
 * Drives the login screen, which offers three ways to sign in. Mobile and password login goes
 * through LoginPresenter, which answers with onLoginSuccess or onFail. WeChat and Douyin logins
 * first get an authorization code, then post it straight to the server through Net. The Douyin
 * code comes back through the LiveEventBus channel observed in initView, not through a callback.
 * initView must run before any login, because it creates douYinOpenApi, attaches the presenter and
 * sets instance; onDestroy undoes the last two.
 */
package com.dorromex.product.ui.login.login

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.MainActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.AgreementActivity
import com.dorromex.product.ui.login.UserInfoBean
import com.dorromex.product.ui.login.forgetPsw.ForgetPswActivity
import com.dorromex.product.ui.login.register.RegisterActivity
import com.dorromex.product.ui.mine.mySet.bindMobile.BindMobileActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.PreferencesUtils
import com.dorromex.product.utils.utilcode.ToastUtils
import com.dorromex.product.utils.utilcode.Utils
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.startActivity
import com.mufeng.utils.ext.toJson
import com.yin.sociallibrary.Social
import com.yin.sociallibrary.config.PlatformType
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseKActivity(), LoginContract.View {



    // Static reference to the current login screen, set in initView and reset to null in
    // onDestroy.
    companion object {
        var instance: LoginActivity? = null
    }

    private lateinit var douYinOpenApi: DouYinOpenApi
    // Mirrors the agreement radio button; it starts false, so submitting is blocked until the user
    // taps it once.
    var isSelect = false
    // Built lazily with mContext on first access, which is the attachView call in initView.
    val mPresenter by lazy {
        LoginPresenter(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes initView's presenter attach and instance assignment.
        mPresenter.detachView()
        instance = null
    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }



    override fun initView() {
        // douYinOpenApi is lateinit, so it has to be created here before the Douyin button can use
        // it.
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        mPresenter.attachView(this)
        instance = this
        head_back_ly.gone()

        // Prefills the form from the keys that onLoginSuccess and the social logins write; an
        // absent key falls back to the default.
        val savedMobile = PreferencesUtils.getString(Utils.getApp(),"loginPhone","")
        val savedPassword = PreferencesUtils.getString(Utils.getApp(),"loginPassword","")
        et_mobile.setText(savedMobile)
        et_password.setText(savedPassword)

        forget_psw_tv.setOnClickListener {
            startActivity<ForgetPswActivity>()
        }

        register_tv.setOnClickListener {
            startActivity<RegisterActivity>()
        }
        // Each tap flips isSelect and swaps the radio image to match, so the icon always shows the
        // state that submit checks.
        ivSelect.clickWithTrigger {
            if (isSelect) {
                isSelect = false
                ivSelect.setImageResource(R.mipmap.radio_y_n)
            } else {
                isSelect = true
                ivSelect.setImageResource(R.mipmap.radio_y_s)
            }
        }

        // The agreement check comes before the request; both fields are trimmed before they are
        // sent.
        tv_submit.clickWithTrigger {
            if (!isSelect){
                ToastUtils.showShort("请勾选并同意相关协议")
                return@clickWithTrigger
            }
            mPresenter.login(et_mobile.text.toString().trim(),et_password.text.toString().trim())
        }
        // The code is read from the result map, so a missing map or key gives null, and that null
        // is passed on to wechatLogin.
        ivWechatLogin.clickWithTrigger {
            Social.auth(
                mContext, PlatformType.WEIXIN, null,
                { platformType: PlatformType, map: Map<String, String>? ->
                    //授权成功
                    val code = map?.get("code")
                    wechatLogin(code)

                },
                { platformType: PlatformType, i: Int, message: String? ->
                    //授权失败
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
                },
                { platformType: PlatformType ->
                    //取消授权
                    Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show()
                }
            )

        }
        // This only launches Douyin authorization; douYinLogin is reached later through the
        // LiveEventBus observer below.
        IvDouyinLogin.clickWithTrigger {
            //调用相关的能力需要创建对应的request，例如调用授权能力时：
            val request = Authorization.Request()
            //需要应用授权的作用域，不可为空
            request.scope = "user_info"
            //用于防止crsf攻击
            request.state = "ww"
            //自定义入口Activity路径
            request.callerLocalEntry = "com.dorromex.product.douyinapi.DouYinEntryActivity"
            //调用open相关SDK
            douYinOpenApi.authorize(request)
        }

        // Using this activity as the lifecycle owner ties the subscription to the screen; every
        // String posted on the channel is treated as a Douyin auth code.
        LiveEventBus
            .get<String>("LoginActivityDouYinLogin")
            .observe(this, Observer {
                douYinLogin(it)

            })

        // The two links pass different arguments to AgreementActivity.launch to choose the page
        // shown.
        tv_banquan.setOnClickListener {
            AgreementActivity.launch(this,1)
        }
        tv_yisi.setOnClickListener {
            AgreementActivity.launch(this,2)
        }

    }

    // Saves the user first. If the remember checkbox is ticked, only the trimmed mobile is kept,
    // and the password key is overwritten in both branches. Finishing removes the login screen
    // from the back stack.
    override fun onLoginSuccess(bean: UserInfoBean) {
        LoginUtils.saveUserInfo(bean)
        if (checkbox.isChecked) {
            PreferencesUtils.putString(Utils.getApp(),"loginPhone",et_mobile.text.toString().trim())
            PreferencesUtils.putString(Utils.getApp(),"loginPassword","")
        } else {
            PreferencesUtils.putString(Utils.getApp(),"loginPhone","")
            PreferencesUtils.putString(Utils.getApp(),"loginPassword","")
        }
        startActivity(Intent(mContext,MainActivity::class.java))
        finish()
    }

    override fun onFail(msg: String) {
        showToast(msg)
    }
    // Exchanges a WeChat auth code at wxCodeCustomer; the response is handled exactly as in
    // douYinLogin.
    fun wechatLogin(code : String?){
        val map = hashMapOf<String,String>()
        map["code"] = code!!
        Net.post(mContext, UrlUtils.wxCodeCustomer,map,object :
            Net.Callback(mContext,
                true
            ){
            override fun onSuccess(data: Any?, info: String?) {
                // The untyped data is serialized to JSON and parsed back into UserInfoBean; null
                // data gives a null bean.
                val userInfoBean = if (data != null) {
                    GsonUtils.INSTANCE.fromJson(data.toJson(), UserInfoBean::class.java)
                } else {
                    null
                }

                // A social login overwrites both remembered-credential keys, so the next password
                // login starts from them.
                PreferencesUtils.putString(Utils.getApp(),"loginPhone","")
                PreferencesUtils.putString(Utils.getApp(),"loginPassword","")

                // Binding is required only when mobile is present but empty. For example, mobile
                // "" goes to BindMobileActivity, while mobile null, a null bean or any non-empty
                // mobile takes the else branch.
                if(userInfoBean!=null &&  userInfoBean.mobile!= null && userInfoBean.mobile!!.isEmpty()){
                    // In this branch the user is not saved and the activity is not finished; the
                    // bean is handed to the bind screen instead.
                    startActivity<BindMobileActivity>("isLogin" to true,"userInfoBean" to userInfoBean)
                }else{
                    LoginUtils.saveUserInfo(userInfoBean)
                    val intent = Intent(mContext,MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }


            }

            override fun onError(apiException: Throwable?) {

            }


        })
    }
    // Same flow as wechatLogin, but posts the code to dyCodeCustomer.
    private fun douYinLogin(code : String?){
        val map = hashMapOf<String,String>()
        map["code"] = code!!
        Net.post(mContext, UrlUtils.dyCodeCustomer,map,object :
            Net.Callback(mContext,
                true
            ){
            override fun onSuccess(data: Any?, info: String?) {
                val userInfoBean = if (data != null) {
                    GsonUtils.INSTANCE.fromJson(data.toJson(), UserInfoBean::class.java)
                } else {
                    null
                }

                PreferencesUtils.putString(Utils.getApp(),"loginPhone","")
                PreferencesUtils.putString(Utils.getApp(),"loginPassword","")

                if(userInfoBean!=null &&  userInfoBean.mobile!= null && userInfoBean.mobile!!.isEmpty()){
                    startActivity<BindMobileActivity>("isLogin" to true,"userInfoBean" to userInfoBean)
                }else{
                    LoginUtils.saveUserInfo(userInfoBean)
                    val intent = Intent(mContext,MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }


            }

            override fun onError(apiException: Throwable?) {

            }


        })
    }
    // Intentionally empty; all setup happens in initView.
    override fun initData() {
    }
}

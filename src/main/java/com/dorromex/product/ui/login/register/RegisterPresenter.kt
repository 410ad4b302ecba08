/*
 * Posts the registration form and SMS code requests to the server through Net.post and passes each
 * outcome to the attached view. Both methods copy their arguments into a string map keyed by
 * server field names. Callbacks reach the view through mRootView with safe calls, so nothing is
 * delivered while mRootView is null.
 */
package com.dorromex.product.ui.login.register

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.dorromex.product.base.BaseKPresenter
import com.dorromex.product.bean.SmsResult
import com.dorromex.product.net.Convert
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import java.util.HashMap

class RegisterPresenter(context: Context) : BaseKPresenter<RegisterContract.View>(context), RegisterContract.Presenter {

    override fun register(
        mobile: String,
        sms_code: String,
        password: String,
        repassword: String,
        invite_code: String
    ) {
        // The keys are the server's names, so sms_code is sent as code, repassword as
        // confirmPassword and invite_code as inventCode.
        val map = HashMap<String, String>()
        map["mobile"] = mobile
        map["code"] = sms_code
        map["password"] = password
        map["confirmPassword"] = repassword
        map["inventCode"] = invite_code
        Net.post(mContext, UrlUtils.register, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.onRegisterSuccess()
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

        })
    }

    override fun smsCode(mobile: String, type: String) {
        val map = HashMap<String, String>()
        map["mobile"] = mobile
        map["msgCode"] = type
        Net.post(mContext, UrlUtils.smsCode, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                // The untyped data is written back to a JSON string with fastjson and parsed by
                // Convert into the SmsResult bean that the view expects.
                mRootView?.onCodeSuccess(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<SmsResult>() {}.type))
            }

            override fun onError(apiException: Throwable?) {
                // A null exception or null message reaches the view as the text "null", because
                // toString is called on the nullable message.
                mRootView?.onCodeError(apiException?.message.toString())
            }

        })
    }

}

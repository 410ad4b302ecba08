/*
 * Sends the forgot-password requests through Net.post and forwards each outcome to the attached
 * view. Results are dropped when no view is attached, because every callback goes through the
 * nullable mRootView. smsCode turns the untyped response data into an SmsResult. changePwd passes
 * on the response's info message as a string. On either request, errors reach the view only as
 * their message text.
 */
package com.dorromex.product.ui.login.forgetPsw

import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.dorromex.product.base.BaseKPresenter
import com.dorromex.product.bean.SmsResult
import com.dorromex.product.net.Convert
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.mufeng.utils.ext.GsonUtils

import java.util.HashMap

class ForgetPswPresenter(context: Context) : BaseKPresenter<ForgetPswContract.View>(context),
    ForgetPswContract.Presenter {
    override fun smsCode(mobile: String, type: String) {
        val param = HashMap<String, String>()
        param["mobile"] = mobile
        param["msgCode"] = type
        Net.post(mContext, UrlUtils.smsCode, param, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // data has no fixed type, so it is serialized to JSON with fastjson and then
                // parsed by Gson into SmsResult.
                mRootView?.onCodeSuccess(GsonUtils.INSTANCE.fromJson(JSON.toJSONString(data), SmsResult::class.java))

            }

            override fun onError(apiException: Throwable?) {
                // A null exception or message becomes the literal text "null", because toString is
                // called on the nullable value.
                mRootView?.onCodeError(apiException?.message.toString())
            }

        })
    }

    override fun changePwd(
        mobile: String,
        sms_code: String,
        password: String,
        repassword: String
    ) {
        val param = HashMap<String, String>()
        param["mobile"] = mobile
        param["code"] = sms_code
        param["newPassword"] = password
        param["confirmPassword"] = repassword
        Net.post(mContext, UrlUtils.changePwd,param,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    // The view receives the info message rather than data. The message is
                    // JSON-encoded and then decoded back through Convert.fromJson as a String.
                    mRootView?.onChangePwdSuccess(Convert.fromJson<String>(JSON.toJSONString(info),object : TypeToken<String>() {}.type))
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

            })
    }


}

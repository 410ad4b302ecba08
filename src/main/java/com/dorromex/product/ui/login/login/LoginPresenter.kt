/*
 * Posts mobile and password to the login endpoint through Net and passes the result to the
 * attached view. On success, fastjson turns the data into a JSON string and Convert parses it into
 * UserInfoBean. Both callbacks go through mRootView?, so when no view is attached the result is
 * dropped.
 */
package com.dorromex.product.ui.login.login

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.dorromex.product.base.BaseKPresenter
import com.dorromex.product.net.Convert
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.login.UserInfoBean

class LoginPresenter(context: Context) :
    BaseKPresenter<LoginContract.View>(context), LoginContract.Presenter {
    override fun login(mobile: String, password: String) {
        val map = hashMapOf<String, String>()
        map["mobile"] = mobile
        map["password"] = password
        Net.post(mContext, UrlUtils.login, map, object : Net.Callback(
            mContext,
            true
        ) {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.onLoginSuccess(Convert.fromJson<UserInfoBean>(
                    JSON.toJSONString(data),
                    object : TypeToken<UserInfoBean>() {}.type
                ))
            }

            override fun onError(apiException: Throwable?) {
                // If the exception or its message is null, the toString call on the nullable value
                // passes the text "null" to onFail.
                mRootView?.onFail(apiException?.message.toString())
            }

        })
    }

    /**
     * Currently does nothing, so calling it sends no request and produces no callback.
     */
    override fun mobileLogin(mobile_token: String) {


    }


}

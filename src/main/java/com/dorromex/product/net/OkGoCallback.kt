/*
 * Reads the target type from the subclass's generic superclass, so it must be subclassed with a
 * concrete type argument. That type must be a BaseBean, or the cast below fails. Errors from any
 * source end in a toast.
 */
package com.dorromex.product.net

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dorromex.product.base.BaseBean
import com.dorromex.product.ui.login.login.LoginActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.utilcode.ToastUtils
import com.dorromex.product.utils.utilcode.Utils
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.Response
import java.lang.reflect.ParameterizedType

/**
 * 解析接口返回的 BaseBean: code 200 为成功, 其他 code 抛出 ApiException;
 * 401 表示登录失效, 清除登录信息并打开登录页
 */
abstract class OkGoCallback<T> : AbsCallback<T>() {

    override fun convertResponse(response: okhttp3.Response): T? {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val bean: T = Gson().fromJson(response.body()!!.string(), type)
        val base = bean as BaseBean<*>
        if (base.code != SUCCESS) {
            // Posted to the main looper so that toLogin runs on the UI thread, whichever thread
            // converts the response.
            if (base.code == UNAUTHORIZED) Handler(Looper.getMainLooper()).post { toLogin() }
            throw ApiException(base.code, base.info ?: base.msg)
        }
        return bean
    }

    override fun onError(response: Response<T>) {
        val exception = response.exception
        // Server errors show their own message; any other exception shows a generic
        // network-failure text.
        ToastUtils.showShort(if (exception is ApiException) exception.message else "网络连接失败, 请稍后重试")
    }

    companion object {
        const val SUCCESS = 200
        const val UNAUTHORIZED = 401

        //同时失败的多个请求只打开一次登录页
        private var lastLoginTime = 0L

        private fun toLogin() {
            LoginUtils.logout()
            // Skips opening the login screen when one already exists or the last one opened less
            // than 2000 ms ago; logout still runs every time.
            if (LoginActivity.instance != null || System.currentTimeMillis() - lastLoginTime < 2000) return
            lastLoginTime = System.currentTimeMillis()
            // NEW_TASK is needed because the activity is started from the application context.
            Utils.getApp().startActivity(Intent(Utils.getApp(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

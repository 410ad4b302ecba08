/*
 * Sends form POST requests through OkGo and passes the results to a caller's Callback. post and
 * postFiles each turn the map into HttpParams and add token (when logged in), device and version.
 * They then forward OkGo's onStart, onSuccess and onError to the Callback. The Callback's loading
 * popup is shown in onStart and hidden in onComplete, but onComplete is skipped when an
 * ApiException carries the OkGoCallback.UNAUTHORIZED code.
 */
package com.dorromex.product.net

import android.content.Context
import com.dorromex.product.base.BaseBean
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.PreferencesUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import java.io.File

object Net {
    /**
     * Base class for request listeners; context is used only to build the loading popup, so with a
     * null context no popup appears even if isShow is true, and canToastError decides whether the
     * base OkGoCallback.onError runs before the caller's onError.
     */
    abstract class Callback(
        private val context: Context? = null,
        var isShow: Boolean = false,
        private val loadingText: String = "请求网络中...",
        val canToastError: Boolean = true,
    ) {
        /**
         * Set once in init; stays null when no context was given.
         */
        var loadingPopupView: LoadingPopupView? = null
        abstract fun onSuccess(data: Any?, info: String?)//请求成功
        abstract fun onError(apiException: Throwable?)//请求失败

        open fun onStart() {
            try {
                // Shows only when isShow is set, a popup exists and it is not already visible; any
                // exception from show is swallowed so the request callbacks still run.
                if (isShow && loadingPopupView != null && !loadingPopupView!!.isShow) loadingPopupView!!.show()
            } catch (e: Exception) {

            }
        }

        open fun onComplete() {
            try {
                // Mirrors onStart: dismisses only a popup that is currently showing, and ignores
                // failures.
                if (isShow && loadingPopupView != null && loadingPopupView!!.isShow) loadingPopupView!!.dismiss()
            } catch (e: Exception) {

            }
        }

        /**
         * Runs after the constructor properties are assigned, so loadingText is available here;
         * the popup cannot be closed by touching outside it.
         */
        init {
            if (context != null) {
                this.loadingPopupView = XPopup.Builder(context).dismissOnTouchOutside(false)
                    .asLoading(loadingText)
            }
        }
    }

    /**
     * post请求接口
     * @param activity Context
     * @param url String
     * @param map Map<String, Any>
     * @param netCallback Callback
     */
    fun post(activity: Context, url: String, map: Map<String, Any?>, netCallback: Callback) {
        val param = HttpParams()
        // File values become file parts, and every other value goes through toString, so a null
        // value is sent as the text "null".
        map.forEach {
            //判断值是否是文件流
            if (it.value is File) {
                param.put(it.key, it.value as File)
            } else {
                param.put(it.key, it.value.toString())
            }
        }
        // These common fields are added after the caller's entries; token is sent only for a
        // logged-in user.
        if (LoginUtils.isLogin()) {
            param.put("token", LoginUtils.token)
        }
        param.put("device", "android")
        // The version falls back to an empty string when versionName was never stored.
        param.put("version", PreferencesUtils.getString(activity, "versionName",""))
        // Tagging with the context lets OkGo cancel every request that carries that tag.
        OkGo.post<BaseBean<Any>>(url)
            .tag(activity)
            .params(param)
            .execute(object : OkGoCallback<BaseBean<Any>>() {

                override fun onSuccess(response: Response<BaseBean<Any>>) {
                    super.onSuccess(response)
                    // A missing body passes null for both data and info; onComplete follows every
                    // success.
                    netCallback.onSuccess(response.body()?.data, response.body()?.info)
                    netCallback.onComplete()

                }

                override fun onStart(request: Request<BaseBean<Any>, out Request<*, *>>?) {
                    super.onStart(request)
                    netCallback.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                // Cached responses are ignored, so the callback sees only network results.
                override fun onCacheSuccess(response: Response<BaseBean<Any>>?) {
                    //不处理缓存结果
                }

                // Order: the optional base handling, then the caller's onError, then onComplete.
                // For example, an IOException or an ApiException with a null code hides the popup,
                // while an ApiException whose code is UNAUTHORIZED leaves it shown.
                override fun onError(response: Response<BaseBean<Any>>) {
                    if (netCallback.canToastError) {
                        super.onError(response)
                    }
                    netCallback.onError(response.exception)
                    if (response.exception is ApiException) {
                        val apiException = response.exception as ApiException
                        if (apiException.code != null) {
                            if (apiException.code == OkGoCallback.UNAUTHORIZED) {

                            } else {
                                netCallback.onComplete()
                            }
                        } else {
                            netCallback.onComplete()
                        }

                    } else
                        netCallback.onComplete()
                }

            })
    }

    /**
     * Works like post, and also attaches every file in files under the single key filesKey; it
     * does not override onCacheSuccess.
     */
    fun postFiles(
        activity: Context, url: String, map: Map<String, Any?>, filesKey: String, files: List<File>,
        netCallback: Callback
    ) {
        val param = HttpParams()
        map.forEach {
            //判断值是否是文件流
            if (it.value is File) {
                param.put(it.key, it.value as File)
            } else {
                param.put(it.key, it.value.toString())
            }
        }
        if (LoginUtils.isLogin()) {
            param.put("token", LoginUtils.token)
        }
        param.put("device", "android")
        param.put("version", PreferencesUtils.getString(activity, "versionName",""))
        OkGo.post<BaseBean<Any>>(url)
            .tag(activity)
            .params(param)
            .addFileParams(filesKey, files)
            .execute(object : OkGoCallback<BaseBean<Any>>() {

                override fun onSuccess(response: Response<BaseBean<Any>>) {
                    super.onSuccess(response)
                    netCallback.onSuccess(response.body()?.data, response.body()?.info)
                    netCallback.onComplete()

                }

                override fun onStart(request: Request<BaseBean<Any>, out Request<*, *>>?) {
                    super.onStart(request)
                    netCallback.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }


                // Follows the same error sequence as post, including skipping onComplete for
                // UNAUTHORIZED.
                override fun onError(response: Response<BaseBean<Any>>) {
                    if (netCallback.canToastError) {
                        super.onError(response)
                    }
                    netCallback.onError(response.exception)
                    if (response.exception is ApiException) {
                        val apiException = response.exception as ApiException
                        if (apiException.code != null) {
                            if (apiException.code == OkGoCallback.UNAUTHORIZED) {

                            } else {
                                netCallback.onComplete()
                            }
                        } else {
                            netCallback.onComplete()
                        }

                    } else
                        netCallback.onComplete()
                }

            })
    }
}

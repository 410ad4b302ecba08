// Stand-in for OkGo's request base class (com.lzy.okgo, not served by any registry): fluent
// settings, then execute() runs the call on OkHttp's background threads and reports to the
// callback on the main thread. HTTP 404 and 5xx fail without reaching the converter.
package com.lzy.okgo.request.base

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import okhttp3.Call
import java.io.IOException

@Suppress("UNCHECKED_CAST")
abstract class Request<T, R>(val url: String) {
    var tag: Any? = null
        private set
    val params = HttpParams()

    fun tag(tag: Any?): R {
        this.tag = tag
        return this as R
    }

    fun params(params: HttpParams): R {
        this.params.put(params)
        return this as R
    }

    protected abstract fun generateRequest(): okhttp3.Request

    /**
     * This stub has no cache modes, so onCacheSuccess is never called; OkGo itself calls it when a
     * cache mode that reads the cache finds a cached entry.
     */
    fun execute(callback: AbsCallback<T>) {
        onMain { callback.onStart(this as Request<T, out Request<*, *>>) }
        val call = try {
            OkGo.okHttpClient.newCall(generateRequest())
        } catch (e: Exception) {
            onMain { callback.onError(Response.error(e, null)); callback.onFinish() }
            return
        }
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                onMain { callback.onError(Response.error(e, null)); callback.onFinish() }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val result: Response<T> = try {
                    response.use {
                        val code = it.code()
                        if (code == 404 || code >= 500) throw IOException("HTTP $code: ${it.message()}")
                        Response.success(callback.convertResponse(it), it)
                    }
                } catch (e: Throwable) {
                    Response.error(e, response)
                }
                onMain {
                    if (result.exception == null) callback.onSuccess(result) else callback.onError(result)
                    callback.onFinish()
                }
            }
        })
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}

// Stand-in for the OkGo HTTP library (com.lzy.okgo, not served by any registry): one shared
// OkHttpClient and the post(url) entry point. Needs no init call.
package com.lzy.okgo

import com.lzy.okgo.request.PostRequest
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OkGo {
    @JvmStatic
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    @JvmStatic
    fun <T> post(url: String): PostRequest<T> = PostRequest(url)
}

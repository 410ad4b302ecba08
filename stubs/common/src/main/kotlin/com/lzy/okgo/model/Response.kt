// Stand-in for OkGo's Response (com.lzy.okgo, not served by any registry): the converted body of
// a successful call, or the exception of a failed one.
package com.lzy.okgo.model

class Response<T> private constructor(
    private val body: T?,
    val exception: Throwable?,
    val rawResponse: okhttp3.Response?
) {
    fun body(): T? = body

    fun code(): Int = rawResponse?.code() ?: -1

    val isSuccessful: Boolean get() = exception == null

    companion object {
        @JvmStatic
        fun <T> success(body: T?, raw: okhttp3.Response?): Response<T> = Response(body, null, raw)

        @JvmStatic
        fun <T> error(exception: Throwable, raw: okhttp3.Response?): Response<T> = Response(null, exception, raw)
    }
}

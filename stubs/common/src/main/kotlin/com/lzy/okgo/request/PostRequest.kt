// Stand-in for OkGo's PostRequest (com.lzy.okgo, not served by any registry): a form POST, sent as
// multipart/form-data when file fields are present, else as application/x-www-form-urlencoded.
package com.lzy.okgo.request

import com.lzy.okgo.request.base.Request
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLConnection

class PostRequest<T>(url: String) : Request<T, PostRequest<T>>(url) {
    fun addFileParams(key: String, files: List<File>): PostRequest<T> {
        params.putFileParams(key, files)
        return this
    }

    override fun generateRequest(): okhttp3.Request {
        val body: RequestBody = if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder().apply { params.urlParamsMap.forEach { (k, v) -> add(k, v) } }.build()
        } else {
            MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.urlParamsMap.forEach { (k, v) -> addFormDataPart(k, v) }
                params.fileParamsMap.forEach { (k, files) ->
                    files.forEach { f ->
                        val type = MediaType.parse(URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream")
                        addFormDataPart(k, f.name, RequestBody.create(type, f))
                    }
                }
            }.build()
        }
        return okhttp3.Request.Builder().url(url).tag(tag).post(body).build()
    }
}

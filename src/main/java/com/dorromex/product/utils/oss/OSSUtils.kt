/*
 * Uploads local images to an OSS bucket and reports each object's path-style URL. putObjectMethod
 * sends one file asynchronously with progress; putArrayMethod sends several one after another on a
 * worker thread. Both give each file a fresh random key and post every callback onto the main
 * thread through one Handler.
 */
package com.dorromex.product.utils.oss

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File
import java.util.UUID

/**
 * 阿里云OSS上传图片, 返回图片的访问地址: endpoint/bucket/prefix/文件名
 */
class OSSUtils private constructor(context: Context) {

    /**
     * A trailing slash is trimmed so urlOf never yields a double slash.
     */
    private val endpoint = System.getProperty("dorromex.oss.endpoint", "http://oss.example")!!.trimEnd('/')
    private val bucket = System.getProperty("dorromex.oss.bucket", "dorromex")!!
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Path-style access matches the endpoint/bucket/key form that urlOf builds.
     */
    private val oss: OSS = OSSClient(
        context.applicationContext, endpoint,
        OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET),
        ClientConfiguration().apply { isPathStyleAccessEnable = true }
    )

    //上传单张图片
    fun putObjectMethod(prefix: String, path: String, callback: ProgressCallback) {
        val key = objectKey(prefix, path)
        val request = PutObjectRequest(bucket, key, path)
        // The totalSize check avoids dividing by zero; 512 of 2048 bytes reports 25.0.
        request.setProgressCallback { _, currentSize, totalSize ->
            if (totalSize > 0) handler.post { callback.onProgressCallback(currentSize * 100.0 / totalSize) }
        }
        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                handler.post { callback.onSuccess(urlOf(key)) }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                Log.e(TAG, "上传失败: $path", clientException ?: serviceException)
                handler.post { callback.onFailure() }
            }
        })
    }

    //依次上传多张图片, 地址顺序与 paths 相同
    fun putArrayMethod(prefix: String, paths: List<String>, callback: OnResultCallback) {
        Thread {
            try {
                // putObject blocks, so uploads run in order. The first failure abandons the rest
                // and reports only onFailure, with no URLs for files already sent; an empty list
                // succeeds with an empty list.
                val urls = paths.map { path ->
                    val key = objectKey(prefix, path)
                    oss.putObject(PutObjectRequest(bucket, key, path))
                    urlOf(key)
                }
                handler.post { callback.onSuccess(urls.toMutableList()) }
            } catch (e: Exception) {
                Log.e(TAG, "上传失败", e)
                handler.post { callback.onFailure() }
            }
        }.start()
    }

    /**
     * The key is prefix, a slash, the UUID's 32 hex digits and the file's extension, or jpg if it
     * has none: "avatar" and "/a/b.png" give "avatar/<32 hex>.png".
     */
    private fun objectKey(prefix: String, path: String) =
        "$prefix/${UUID.randomUUID().toString().replace("-", "")}.${File(path).extension.ifEmpty { "jpg" }}"

    private fun urlOf(key: String) = "$endpoint/$bucket/$key"

    companion object {
        private const val TAG = "OSSUtils"
        private const val ACCESS_KEY_ID = "dorromex-access-key-id"
        private const val ACCESS_KEY_SECRET = "dorromex-access-key-secret"

        /**
         * Each call builds a new client; nothing is cached.
         */
        fun newInstance(context: Context) = OSSUtils(context)
    }
}

// Stand-in for the WeChat/Alipay social library (sign-in and payment are device apps; not rebuilt).
// auth: answers WeChat sign-in with a fresh authorization code in map["code"] that names the
// device's WeChat account: "<account>.<nonce>", the account from system property social.wx.account
// (default "wx-user"), so each sign-in from this device reaches the same user.
// pay: always answers unpaid (fail callback) — only a test may set payResultForTests
// (true = paid, false = cancelled); no setting or server call can make it paid.
package com.yin.sociallibrary

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yin.sociallibrary.config.PlatformType
import java.util.UUID

object Social {
    /** Test-only hook: null (default) = unpaid (fail callback), true = paid, false = cancelled. */
    @JvmField
    var payResultForTests: Boolean? = null

    private val main = Handler(Looper.getMainLooper())

    fun auth(
        context: Context,
        type: PlatformType,
        config: Any?,
        onSuccess: (PlatformType, Map<String, String>?) -> Unit,
        onError: (PlatformType, Int, String?) -> Unit,
        onCancel: (PlatformType) -> Unit
    ) {
        main.post {
            if (type == PlatformType.WEIXIN) {
                val code = System.getProperty("social.wx.account", "wx-user") + "." +
                    UUID.randomUUID().toString().replace("-", "")
                onSuccess(type, mapOf("code" to code))
            } else {
                onError(type, -1, "auth not supported for $type")
            }
        }
    }

    /** Alipay form. */
    fun pay(
        context: Context,
        type: PlatformType,
        orderInfo: String?,
        paySuccess: ((PlatformType) -> Unit)? = null,
        payFail: ((PlatformType, Int, String?) -> Unit)? = null,
        payCancel: ((PlatformType) -> Unit)? = null,
        successCallback: ((PlatformType) -> Unit)? = null,
        failureCallback: ((PlatformType, Int, String?) -> Unit)? = null,
        cancelCallback: ((PlatformType) -> Unit)? = null
    ) = answer(type, paySuccess ?: successCallback, payFail ?: failureCallback, payCancel ?: cancelCallback)

    /** WeChat form. */
    fun pay(
        context: Context,
        type: PlatformType,
        appid: String?,
        noncestr: String?,
        pack: String?,
        partnerid: String?,
        prepayid: String?,
        timestamp: String?,
        sign: String?,
        paySuccess: ((PlatformType) -> Unit)? = null,
        payFail: ((PlatformType, Int, String?) -> Unit)? = null,
        payCancel: ((PlatformType) -> Unit)? = null,
        successCallback: ((PlatformType) -> Unit)? = null,
        failureCallback: ((PlatformType, Int, String?) -> Unit)? = null,
        cancelCallback: ((PlatformType) -> Unit)? = null
    ) = answer(type, paySuccess ?: successCallback, payFail ?: failureCallback, payCancel ?: cancelCallback)

    private fun answer(
        type: PlatformType,
        success: ((PlatformType) -> Unit)?,
        fail: ((PlatformType, Int, String?) -> Unit)?,
        cancel: ((PlatformType) -> Unit)?
    ) {
        val result = payResultForTests
        main.post {
            when (result) {
                true -> success?.invoke(type)
                false -> cancel?.invoke(type)
                null -> fail?.invoke(type, -1, "未支付")
            }
        }
    }
}

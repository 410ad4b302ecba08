// Stand-in for the Douyin open SDK factory (a device app; not rebuilt). authorize() answers like the
// Douyin app returning to the caller: it starts the request's callerLocalEntry activity with the
// extras "code" and "state". The code is fresh but names the device's Douyin account: "<account>.<nonce>",
// the account from system property social.dy.account (default "dy-user").
package com.bytedance.sdk.open.douyin

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import java.util.UUID

object DouYinOpenApiFactory {
    @JvmStatic
    fun create(activity: Activity): DouYinOpenApi = object : DouYinOpenApi {
        override fun authorize(request: Authorization.Request): Boolean {
            val entry = request.callerLocalEntry?.takeIf { it.isNotEmpty() } ?: return false
            val code = System.getProperty("social.dy.account", "dy-user") + "." +
                UUID.randomUUID().toString().replace("-", "")
            val intent = Intent().setClassName(activity.packageName, entry)
                .putExtra("code", code)
                .putExtra("state", request.state)
            Handler(Looper.getMainLooper()).post { activity.startActivity(intent) }
            return true
        }
    }
}

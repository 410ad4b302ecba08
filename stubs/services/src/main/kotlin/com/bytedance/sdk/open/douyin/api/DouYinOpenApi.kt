// Stand-in for the Douyin open SDK API (a device app; not rebuilt).
package com.bytedance.sdk.open.douyin.api

import com.bytedance.sdk.open.aweme.authorize.model.Authorization

interface DouYinOpenApi {
    fun authorize(request: Authorization.Request): Boolean
}

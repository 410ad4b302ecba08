// Stand-in for the Douyin open SDK's authorization request model (a device app; not rebuilt).
package com.bytedance.sdk.open.aweme.authorize.model

class Authorization {
    class Request {
        var scope: String? = null
        var state: String? = null
        var callerLocalEntry: String? = null
    }
}

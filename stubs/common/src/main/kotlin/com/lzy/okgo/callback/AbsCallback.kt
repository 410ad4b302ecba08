// Stand-in for OkGo's callback base class (com.lzy.okgo, not served by any registry). convertResponse
// runs on the network thread (a throw there reaches onError with that exception); every other
// method runs on the main thread, in the order onStart, onSuccess or onError, onFinish.
package com.lzy.okgo.callback

import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

abstract class AbsCallback<T> {
    open fun onStart(request: Request<T, out Request<*, *>>?) {}

    open fun onSuccess(response: Response<T>) {}

    open fun onCacheSuccess(response: Response<T>?) {}

    open fun onError(response: Response<T>) {
        response.exception?.printStackTrace()
    }

    open fun onFinish() {}

    @Throws(Throwable::class)
    abstract fun convertResponse(response: okhttp3.Response): T?
}

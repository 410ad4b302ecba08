/*
 * Holds the current view between attachView and detachView; mRootView is null outside that window,
 * so callers must null-check it.
 */
package com.dorromex.product.base

import android.content.Context

open class BaseKPresenter<V : IBaseView>(val mContext: Context) : IPresenter<V> {

    var mRootView: V? = null
        private set

    override fun attachView(mRootView: V) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
    }
}

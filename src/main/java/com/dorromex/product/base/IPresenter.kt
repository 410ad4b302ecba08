/*
 * Presenter lifecycle: bind a view with attachView, then release it with detachView.
 */
package com.dorromex.product.base

interface IPresenter<in V : IBaseView> {
    fun attachView(mRootView: V)

    fun detachView()
}

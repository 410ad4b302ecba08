/*
 * Minimum view contract: every view can receive a failure message.
 */
package com.dorromex.product.base

interface IBaseView {
    fun onFail(msg: String)
}

/*
 * Shows a short toast through the application context held by Utils.
 */
package com.dorromex.product.utils.utilcode

import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun showShort(msg: CharSequence?) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}

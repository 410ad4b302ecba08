/*
 * Finishes activities from App's list, either those of one class or all of them; if
 * App.getInstance() is null, nothing happens.
 */
package com.dorromex.product.utils.utilcode

import com.dorromex.product.App

object ActivityUtils {
    @JvmStatic
    fun finishActivity(clz: Class<*>) {
        App.getInstance()?.activities?.filter { it.javaClass == clz }?.forEach { it.finish() }
    }

    @JvmStatic
    fun finishAllActivities() {
        App.getInstance()?.activities?.toList()?.forEach { it.finish() }
    }
}

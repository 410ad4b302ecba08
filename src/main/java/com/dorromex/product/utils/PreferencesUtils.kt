/*
 * Reads and writes strings in one private preferences file; putString uses apply, so the new value
 * is visible at once while the disk write happens later.
 */
package com.dorromex.product.utils

import android.content.Context

object PreferencesUtils {
    private const val NAME = "preferences"

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}

// Stand-in for the com.mufeng utils library's SPUtils (not served by any registry): key/value
// storage in the app's SharedPreferences file "spUtils". The app never initialises it, so the
// application Context comes from ActivityThread.currentApplication() (reflection).
package com.mufeng.utils.store

import android.content.Context
import android.content.SharedPreferences

class SPUtils private constructor(private val sp: SharedPreferences) {
    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun put(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    companion object {
        @JvmStatic
        fun get(): SPUtils = SPUtils(application().getSharedPreferences("spUtils", Context.MODE_PRIVATE))

        private fun application(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

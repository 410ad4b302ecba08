/*
 * Keeps the signed-in user as Gson JSON under one preferences key. Every read parses it again, so
 * a missing key means logged out and an empty token.
 */
package com.dorromex.product.utils

import com.dorromex.product.ui.login.UserInfoBean
import com.dorromex.product.utils.utilcode.Utils
import com.google.gson.Gson

//登录信息, 保存在 SharedPreferences 中, 重启后仍有效
object LoginUtils {
    private const val KEY = "userInfo"

    /**
     * JvmName keeps these property getters from clashing on the JVM with the getToken and
     * getUserInfo functions below.
     */
    val token: String
        @JvmName("token") get() = getToken()

    val userInfo: UserInfoBean?
        @JvmName("userInfo") get() = getUserInfo()

    fun getUserInfo(): UserInfoBean? {
        val json = PreferencesUtils.getString(Utils.getApp(), KEY, null) ?: return null
        return Gson().fromJson(json, UserInfoBean::class.java)
    }

    fun getToken(): String = getUserInfo()?.token ?: ""

    fun isLogin(): Boolean = getToken().isNotEmpty()

    fun saveUserInfo(userInfo: UserInfoBean?) {
        // A null user writes a null value, which SharedPreferences treats as removing the key;
        // logout does the same.
        PreferencesUtils.putString(Utils.getApp(), KEY, userInfo?.let { Gson().toJson(it) })
    }

    fun logout() {
        PreferencesUtils.putString(Utils.getApp(), KEY, null)
    }
}

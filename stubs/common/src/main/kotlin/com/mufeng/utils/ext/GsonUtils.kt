// Stand-in for the com.mufeng utils library's JSON helpers (not served by any registry): a shared
// Gson, a List<T> type for Gson, and Any?.toJson().
package com.mufeng.utils.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class GsonUtils private constructor() {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun toJson(any: Any?): String = gson.toJson(any)

    companion object {
        @JvmField
        val INSTANCE = GsonUtils()

        @JvmStatic
        fun getINSTANCE(): GsonUtils = INSTANCE
    }
}

class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    override fun getRawType(): Type = List::class.java

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)

    override fun getOwnerType(): Type? = null
}

fun Any?.toJson(): String = GsonUtils.INSTANCE.toJson(this)

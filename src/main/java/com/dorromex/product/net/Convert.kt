/*
 * Shared Gson instance that turns a JSON string into an object of the given reflective type.
 */
package com.dorromex.product.net

import com.google.gson.Gson
import java.lang.reflect.Type

object Convert {
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}

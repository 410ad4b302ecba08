/*
 * Holds the msg and code fields that Gson parses from a response.
 */
package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

data class SmsResult(
    @SerializedName("msg") val msg: String? = "",
    @SerializedName("code") val code: Int? = 0
)

/*
 * Holds one record that Gson parses from the JSON keys named in the annotations. Every field is a
 * nullable string.
 */
package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * When built from Kotlin, each omitted field defaults to an empty string.
 */
data class  PrepCommentBean(
    @SerializedName("phone") val phone: String? = "",
    @SerializedName("nickName") val nickName: String? = "",
    @SerializedName("serEndTime") val serEndTime: String? = "",
    @SerializedName("orderNum") val orderNum: String? = "",
    @SerializedName("serBeginTime") val serBeginTime: String? = "",
    @SerializedName("serviceNote") val serviceNote: String? = "",
    @SerializedName("avatar") val avatar: String? = "",
    @SerializedName("extraDescribe") val extraDescribe: String? = ""
)

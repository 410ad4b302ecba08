/*
 * Gson fills these nullable strings from JSON keys such as package, appid, prepayid and sign;
 * package maps to packageX because package is a Kotlin keyword.
 */
package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

data class WechatPayBean(
    @SerializedName("package") val packageX: String?,
    @SerializedName("appid") val appid: String?,
    @SerializedName("sign") val sign: String?,
    @SerializedName("trade_type") val tradeType: String?,
    @SerializedName("partnerid") val partnerid: String?,
    @SerializedName("prepayid") val prepayid: String?,
    @SerializedName("noncestr") val noncestr: String?, @SerializedName("timestamp") val timestamp: String?
)

package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * 客服电话bean
 */
data class ServicePhoneBean(
    @SerializedName("phone")
    val phone: String? = ""
)

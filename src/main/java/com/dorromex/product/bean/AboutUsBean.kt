package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * 关于我们bean
 */
data class AboutUsBean(
    @SerializedName("imageLogo")
    val imageLogo: String? = "",//logo图片地址
    @SerializedName("content")
    val content: String? = ""
)

package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * 文本内容bean(协议/隐私政策)
 */
data class TextDetailBean(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("content")
    val content: String? = ""
)

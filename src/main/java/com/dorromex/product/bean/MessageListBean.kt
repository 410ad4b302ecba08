package com.dorromex.product.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 消息列表bean
 */
data class MessageListBean(
    @SerializedName("total")
    val total: Int? = 0,
    @SerializedName("list")
    val list: List<Message>? = emptyList()
) {
    //单条消息, 传给消息详情页
    @Parcelize
    data class Message(
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("createTime")
        val createTime: String? = ""
    ) : Parcelable
}

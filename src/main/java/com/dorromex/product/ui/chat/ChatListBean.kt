package com.dorromex.product.ui.chat

import com.google.gson.annotations.SerializedName

/**
 * 聊天记录(按订单), list 从旧到新
 */
data class ChatListBean(
    @SerializedName("workerId")
    val workerId: Int? = 0,
    @SerializedName("workerName")
    val workerName: String? = "",
    @SerializedName("workerAvatar")
    val workerAvatar: String? = "",
    @SerializedName("list")
    val list: List<ChatBean>? = emptyList()
) {
    /**
     * type: 1 自己发送 2 师傅发送; msgType: 1 文字 2 图片
     */
    data class ChatBean(
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("workerId")
        val workerId: Int? = 0,
        @SerializedName("workerName")
        val workerName: String? = "",
        @SerializedName("workerAvatar")
        val workerAvatar: String? = "",
        @SerializedName("userId")
        val userId: Int? = 0,
        @SerializedName("userName")
        val userName: String? = "",
        @SerializedName("userAvatar")
        val userAvatar: String? = "",
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("msgType")
        val msgType: Int? = 1,
        @SerializedName("type")
        val type: Int? = 1,
        @SerializedName("createTime")
        val createTime: Long? = 0
    )
}

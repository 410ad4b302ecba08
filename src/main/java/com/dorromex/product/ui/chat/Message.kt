package com.dorromex.product.ui.chat

/**
 * 长连接收发的聊天消息
 * type: 1 客户发送 2 师傅发送; msgType: 1 文字 2 图片(content 为图片地址)
 */
data class Message(
    val userId: Int = 0,
    val workerId: Int = 0,
    val orderNum: String = "",
    val type: Int = 1,
    val msgType: Int = 1,
    val content: String = "",
    val userName: String = "",
    val workerName: String = "",
    val userAvatar: String = "",
    val workerAvatar: String = ""
)

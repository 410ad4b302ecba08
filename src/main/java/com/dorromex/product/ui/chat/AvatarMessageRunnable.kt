/*
 * Runs on the UI thread after an image upload succeeds. It hides the loading dialog and builds an
 * image message (msgType 2) from the logged-in user and the activity's bean. It sends that message
 * as JSON over the WebSocket, then adds it to the activity's list as an outgoing row (type 1). It
 * reads and changes ChatActivity's public state, so bean must already be set by a loaded history
 * page.
 */
package com.dorromex.product.ui.chat

import androidx.recyclerview.widget.RecyclerView
import com.dorromex.product.R
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.WebSocketUtils
import com.dorromex.product.utils.ext.dismissLoading
import com.mufeng.utils.ext.toJson

// Sends the uploaded image url as a chat message and appends it to the list
internal class AvatarMessageRunnable(private val activity: ChatActivity, private val url: String?) : Runnable {

    override fun run() {
        activity.dismissLoading()
        val userInfo = LoginUtils.getUserInfo()
        // Each !! throws if no user is logged in, a profile field is null, or no page has set bean
        // yet.
        val username = userInfo!!.nickName!!
        val workerName = activity.bean!!.workerName!!
        val message = Message(
            userId = userInfo.id!!,
            workerId = activity.bean!!.workerId!!,
            orderNum = activity.orderNum,
            type = 1,
            msgType = 2,
            content = url!!,
            userName = username,
            workerName = workerName,
            userAvatar = userInfo.avatar!!,
            workerAvatar = activity.bean!!.workerAvatar!!
        )

        WebSocketUtils.getInstance().sendMessage(message.toJson())
        val chatMessage = ChatListBean.ChatBean(
            workerId = message.workerId,
            workerName = message.workerName,
            workerAvatar = message.workerAvatar,
            userId = message.userId,
            userName = message.userName,
            userAvatar = message.userAvatar,
            content = message.content,
            msgType = message.msgType,
            type = 1,
            createTime = System.currentTimeMillis()
        )
        // The adapter wraps this same list, so adding the row and then notifying is what makes it
        // appear on screen.
        activity.data.add(chatMessage)
        activity.adapter.notifyDataSetChanged()
        activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(activity.data.size - 1)
    }
}

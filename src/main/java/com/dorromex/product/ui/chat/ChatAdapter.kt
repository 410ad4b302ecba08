/*
 * Binds chat rows. Each row shows its time, reveals one half of the layout and hides the other,
 * and within that half shows either an image loaded from content or the text. Every branch sets
 * visibility both ways because a recycled row keeps the state of its previous item.
 */
package com.dorromex.product.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.databinding.ItemChatBinding
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.dorromex.product.utils.ext.widget.loadImage
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.visible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 聊天列表: type 1 自己的消息在右边, 其它(师傅)在左边; msgType 2 显示图片
 */
class ChatAdapter(data: MutableList<ChatListBean.ChatBean>) :
    BaseQuickAdapter<ChatListBean.ChatBean, BaseViewHolder>(R.layout.item_chat, data) {

    /**
     * One formatter per adapter; SimpleDateFormat is not thread-safe, and here it is used only
     * from convert.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun convert(holder: BaseViewHolder, item: ChatListBean.ChatBean) {
        ItemChatBinding.bind(holder.itemView).apply {
            // createTime is read as epoch milliseconds, so a null time formats as the epoch start.
            tvSendTime.text = format.format(Date(item.createTime ?: 0))
            // Any msgType other than 2, including null, is shown as text.
            val isImage = item.msgType == 2
            // Any type other than 1, including null, goes to the left layout.
            if (item.type == 1) {
                llChatRight.visible()
                llChatLeft.gone()
                rivAvatar.loadHeadImage(item.userAvatar)
                if (isImage) {
                    tvContent.gone()
                    ivImage.visible()
                    ivImage.loadImage(item.content)
                } else {
                    ivImage.gone()
                    tvContent.visible()
                    tvContent.text = item.content
                }
            } else {
                llChatLeft.visible()
                llChatRight.gone()
                rivAvatarLeft.loadHeadImage(item.workerAvatar)
                if (isImage) {
                    tvContentLeft.gone()
                    ivImageLeft.visible()
                    ivImageLeft.loadImage(item.content)
                } else {
                    ivImageLeft.gone()
                    tvContentLeft.visible()
                    tvContentLeft.text = item.content
                }
            }
        }
    }
}

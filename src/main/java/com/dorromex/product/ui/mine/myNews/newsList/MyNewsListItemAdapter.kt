/*
 * Fills one list row per message: convert binds the generated view binding to the row view the
 * holder already has and copies title, creation time and content into it.
 */
package com.dorromex.product.ui.mine.myNews.newsList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.bean.MessageListBean
import com.dorromex.product.databinding.ItemNewsListItemBinding

/**
 * 消息列表项
 */
class MyNewsListItemAdapter(data: MutableList<MessageListBean.Message>) :
    BaseQuickAdapter<MessageListBean.Message, BaseViewHolder>(R.layout.item_news_list_item, data) {
    override fun convert(holder: BaseViewHolder, item: MessageListBean.Message) {
        // bind looks the views up again on every call; no binding object is kept in the holder.
        val binding = ItemNewsListItemBinding.bind(holder.itemView)
        binding.tvTitle.text = item.title
        binding.tvTime.text = item.createTime
        binding.tvContent.text = item.content
    }
}

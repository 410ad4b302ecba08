/*
 * Shows each string in the list as an image: convert passes it to the loadImage extension, which
 * hands it to Glide for the row's iv_image view.
 */
package com.dorromex.product.ui.order.orderList.orderDetail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.utils.ext.widget.loadImage

//评价/额外费用的图片(网络地址)
class CommentImageAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_image, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_image).loadImage(item)
    }
}

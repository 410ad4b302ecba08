/*
 * Renders OrderDetailItemBean rows: convert writes the title into tv_title and the detail into
 * tv_detail through the holder's chained setText calls.
 */
package com.dorromex.product.ui.order.orderList.orderDetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R

//订单信息列表
class OrderDetailItemAdapter(data: MutableList<OrderDetailItemBean>) :
    BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder>(R.layout.item_order_detail_info, data) {

    override fun convert(holder: BaseViewHolder, item: OrderDetailItemBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_detail, item.detail)
    }
}

/*
 * Binds each order row in a list: the avatar, order number, status label, service name, time range
 * and price, then which action buttons and chat icon appear. The status label and the button set
 * come from two separate switches on orderStatus, so one label can cover states whose buttons
 * differ. Every branch of the button switch sets the visibility of both buttons and the chat icon,
 * so a recycled row never keeps views shown for a previous order.
 */
package com.dorromex.product.ui.order.orderList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.bean.OrderListBean
import com.dorromex.product.databinding.ItemOrderListItemBinding
import com.dorromex.product.utils.ext.getNoMoreThanTwoDigits
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.visible

/**
 * Uses the caller's mutable list as backing data; rows are inflated from item_order_list_item and
 * filled in convert.
 */
class OrderListItemAdapter(data: MutableList<OrderListBean.OrderList>) :
    BaseQuickAdapter<OrderListBean.OrderList, BaseViewHolder>(R.layout.item_order_list_item, data) {


    override fun convert(helper: BaseViewHolder, item: OrderListBean.OrderList) {
        // Binds a view binding to the holder's existing view on each call rather than inflating a
        // new one.
        ItemOrderListItemBinding.bind(helper.itemView).apply {
            rivSkill.loadHeadImage(item.avatar)
            tvOrderNum.text = "订单编号: ${item.orderNum}"
            // Statuses 2, 3 and 5 share the in-progress label; any code outside 0 to 5 falls
            // through to the cancelled label.
            tvOrderStatus.text =
                when (item.orderStatus) {
                    0 -> {
                        "待支付"
                    }
                    1 -> {
                        "待接单"
                    }
                    2, 3, 5 -> {
                        "进行中"
                    }
                    4 -> {
                        "已完成"
                    }
                    else -> {
                        "已取消"
                    }
                }

            // For example parentName A, skillName B and nickname C render as "A-B  C", with two
            // spaces before the nickname.
            tvSkillName.text = "${item.parentName}-${item.skillName}" + "  ${item.nickname}"
            tvTime.text = "${item.serBeginTime} - ${item.serEndTime}"
            // The amount goes through getNoMoreThanTwoDigits before the currency sign is prefixed.
            tvPrice.text = "¥${item.totalMoney.getNoMoreThanTwoDigits()}"
            // Status 2 shares the in-progress label above but lands in the else branch here, so it
            // shows no buttons and no chat icon.
            when (item.orderStatus) {
                3 -> {
                    clickButtonCenter.visible()
                    clickButtonRight.gone()
                    clickButtonCenter.text = "额外费用"
                    ivChat.visible()
                }
                1 -> {
                    clickButtonCenter.visible()
                    clickButtonRight.gone()
                    clickButtonCenter.text = "取消订单"
                    ivChat.gone()
                }
                0 -> {
                    clickButtonCenter.visible()
                    clickButtonRight.visible()
                    clickButtonCenter.text = "取消订单"
                    clickButtonRight.text = "立即支付"
                    ivChat.gone()
                }
                // Completed orders show the complaint button only while customerComplainStatus is
                // 0 and the review button only while customerCommentStatus is 0; the checks are
                // independent, so either, both or neither may appear.
                4 -> {
                    when (item.customerComplainStatus) {
                        0 -> {
                            clickButtonCenter.visible()
                            clickButtonCenter.text = "投诉/举报"
                        }
                        else -> {
                            clickButtonCenter.gone()
                        }
                    }
                    when (item.customerCommentStatus) {
                        0 -> {
                            clickButtonRight.visible()
                            clickButtonRight.text = "评价"
                        }
                        else -> {
                            clickButtonRight.gone()
                        }
                    }
                    ivChat.visible()
                }

                5 -> {
                    clickButtonCenter.visible()
                    clickButtonRight.gone()
                    clickButtonCenter.text = "确认已服务"
                    ivChat.visible()
                }
                else -> {
                    clickButtonCenter.gone()
                    clickButtonRight.gone()
                    ivChat.gone()
                }
            }
        }

    }

}

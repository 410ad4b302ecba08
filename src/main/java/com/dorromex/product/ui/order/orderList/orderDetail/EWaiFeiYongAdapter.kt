/*
 * Binds each extra-fee row of an order's details: title, amount, payment method label and, when
 * present, a grid of attached images. The image field is a comma-separated string that is split
 * into a list and handed to a nested CommentImageAdapter, shown in a three-column grid inside the
 * row.
 */
package com.dorromex.product.ui.order.orderList.orderDetail

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.bean.OrderInfoBean
import com.dorromex.product.databinding.ItemEwaiFeiyongBinding
import com.dorromex.product.utils.ext.getNoMoreThanTwoDigits
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.visible

class EWaiFeiYongAdapter(data: MutableList<OrderInfoBean.ExtradeFeeInfo>) :
    BaseQuickAdapter<OrderInfoBean.ExtradeFeeInfo, BaseViewHolder>(
        R.layout.item_ewai_feiyong, data
    ) {
    override fun convert(holder: BaseViewHolder, item: OrderInfoBean.ExtradeFeeInfo) {
        holder.itemView.let view@{
            ItemEwaiFeiyongBinding.bind(it).apply {
                tvEWaiName.text = item.extraTitle
                tvEWaiMoney.text = "¥${item.extraMoney.getNoMoreThanTwoDigits()}"
                // Payment type 1 shows the Alipay label, 2 the WeChat Pay label, and any other
                // value the offline-payment label.
                tvEWaiPayment.text =
                    when (item.extraPayType) {
                        1 -> {
                            "支付宝"
                        }
                        2 -> {
                            "微信支付"
                        }

                        else -> {
                            "线下支付"
                        }
                    }
                // A null or empty image string hides the grid; the other branch must show it again
                // because a recycled row may have hidden it.
                if (item.img.isNullOrEmpty()) {
                    rvEWaiImage.gone()
                } else {
                    rvEWaiImage.visible()
                    // For example "a.jpg,b.jpg" yields two entries; a trailing comma would add an
                    // empty entry.
                    val img = item.img.split(",")
                    val adapter = CommentImageAdapter(img as MutableList<String>)
                    adapter.setOnItemClickListener { _, _, _ ->
                    }
                    // The layout manager and a fresh adapter are replaced on every bind, so the
                    // nested grid shows the current item's images.
                    rvEWaiImage.layoutManager = GridLayoutManager(context, 3)
                    // Recycled item views already carry the spacing decoration
                    if (rvEWaiImage.itemDecorationCount == 0) {
                        // Three columns to match the layout manager, spacing of 30 and no spacing
                        // at the outer edges.
                        rvEWaiImage.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
                    }
                    rvEWaiImage.adapter = adapter
                }
            }
        }
    }
}

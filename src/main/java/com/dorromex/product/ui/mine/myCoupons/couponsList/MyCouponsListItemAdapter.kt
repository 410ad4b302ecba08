/*
 * Fills one coupon row with the amount, the name and a date range, plus an action label whose text
 * and colour depend on the list type fixed when the adapter is built; BaseQuickAdapter calls
 * convert for each row it shows.
 */
package com.dorromex.product.ui.mine.myCoupons.couponsList

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.bean.CouponListBean
import com.dorromex.product.databinding.ItemCouponsListItemBinding

class MyCouponsListItemAdapter(
    data: MutableList<CouponListBean.Coupon>,
    val type: Int
) : BaseQuickAdapter<CouponListBean.Coupon, BaseViewHolder>(R.layout.item_coupons_list_item,
    data) {
    override fun convert(holder: BaseViewHolder, item: CouponListBean.Coupon) {
        val binding = ItemCouponsListItemBinding.bind(holder.itemView)

        binding.run {
            tvPrice.text = item?.amount.toString()

            tvName.text = item?.name

            // Each dash in both times becomes a dot, and the two times are joined by a dash; a
            // null time shows as the text null.
            tvTime.text = "${item.beginTimes?.replace("-", ".")}-${item.endTimes?.replace("-", ".")}"

            // Only types 0, 1 and 2 set the label; any other type leaves it as the layout sets it.
            when(type){
                0-> {
                    tvLingqu.text = "立即使用"
                    tvLingqu.setTextColor(context.resources.getColor(R.color.color_FF6C07))
                }
                1-> {
                    tvLingqu.text = "已使用"
                    tvLingqu.setTextColor(context.resources.getColor(R.color.c_c5))
                }
                2-> {
                    tvLingqu.text = "立即领取"
                    tvLingqu.setTextColor(context.resources.getColor(R.color.color_FF6C07))
                }
            }

        }
    }

}

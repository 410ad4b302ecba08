/*
 * Binds each AMap search Tip to an item_input_tips row that shows the tip's name and address.
 */
package com.dorromex.product.ui.address

import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R

class InputTipsAdapter(data: MutableList<Tip>) :
    BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_input_tips, data) {
    override fun convert(holder: BaseViewHolder, item: Tip) {
        holder.setText(R.id.tv_poi, item.name)
        holder.setText(R.id.tv_address, item.address)
    }
}

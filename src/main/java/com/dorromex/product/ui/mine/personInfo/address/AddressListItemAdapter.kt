/*
 * Binds each AddressMapInfoBean to an item_address_list_item row, showing the located address and
 * the detail address. The data list passed in is the one the adapter displays and edits, which is
 * how the activity's removeAt and direct list changes reach the screen.
 */
package com.dorromex.product.ui.mine.personInfo.address

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.bean.AddressMapInfoBean
import com.dorromex.product.databinding.ItemAddressListItemBinding

class AddressListItemAdapter(data:MutableList<AddressMapInfoBean>): BaseQuickAdapter<AddressMapInfoBean, BaseViewHolder>(R.layout.item_address_list_item,data) {
    override fun convert(holder: BaseViewHolder, item: AddressMapInfoBean) {
        // Binding is created again from itemView on each convert call.
        val binding = ItemAddressListItemBinding.bind(holder.itemView)
        binding.tvAddress.text=item.locationAddress
        binding.tvDetailAddress.text=item.detailAddress
    }
}

/*
 * Renders each grid entry either as the add-photo button or as a loaded photo with its own layout,
 * chosen by the entry's is_add flag; click handling is registered by the activity that owns the
 * adapter.
 */
package com.dorromex.product.ui.order.comment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorromex.product.R
import com.dorromex.product.utils.ext.widget.loadImage

class PhotoAdapter(data: MutableList<SelectBean>) : BaseQuickAdapter<SelectBean, BaseViewHolder>(
    R.layout.item_photo, data
) {
    override fun convert(helper: BaseViewHolder, item: SelectBean) {
        val im_Photo = helper.getView<ImageView>(R.id.im_photo)
        val im_add_photo = helper.getView<ImageView>(R.id.im_add_photo)
        val rl_image = helper.getView<RelativeLayout>(R.id.rl_image)
        // Only one of the two views is visible per item, because the views are recycled and both
        // states must be reset on every bind.
        if (item.is_add) {
            im_add_photo.visibility = View.VISIBLE
            rl_image.visibility = View.GONE
        } else {
            im_add_photo.visibility = View.GONE
            rl_image.visibility = View.VISIBLE
            im_Photo.loadImage(item.imUrl)
        }
    }
}

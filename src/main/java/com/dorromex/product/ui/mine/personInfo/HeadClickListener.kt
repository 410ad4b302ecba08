/*
 * On tap, opens the gallery for a single image, with compression on and Glide-backed previews, and
 * hands the picked list to PersonInfoActivity.postAvatar.
 */
package com.dorromex.product.ui.mine.personInfo

import android.view.View
import com.dorromex.product.utils.oss.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 点击头像: 从相册选择一张图片(压缩)后上传
 */
class HeadClickListener(private val activity: PersonInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // The result goes through unchecked, so postAvatar must cope with null or an
                    // empty list.
                    activity.postAvatar(result)
                }

                // Cancelling the picker leaves the avatar untouched.
                override fun onCancel() {
                }
            })
    }
}

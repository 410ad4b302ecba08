/*
 * Opens the image gallery: SelectPicture starts a multi-select that returns through
 * onActivityResult, and GlideEngine supplies Glide loading for the picker's previews, folders and
 * grid.
 */
package com.dorromex.product.utils.oss

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * 相册选择图片(压缩), 结果在 onActivityResult(requestCode) 中用 PictureSelector.obtainMultipleResult 取得
 */
object SelectPicture {

    //多选图片, selectList 为已选中的图片
    fun uploadMorePhoto(context: Context, selectList: List<LocalMedia>, maxNum: Int, requestCode: Int) {
        // context must be an Activity, or the cast throws; selectionData pre-checks earlier picks,
        // and maxNum caps the whole selection.
        PictureSelector.create(context as Activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .maxSelectNum(maxNum)
            .selectionData(selectList)
            .isCompress(true)
            .forResult(requestCode)
    }
}

//PictureSelector 的图片加载
object GlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Loads into imageView the same way as the three-argument form.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * centerCrop fills the folder cover, and the grid cell below, by cropping the overflow instead
     * of leaving empty bands.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }
}

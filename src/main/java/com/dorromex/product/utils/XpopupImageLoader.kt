/*
 * Plugs Glide into XPopup's image viewer: loadImage shows the given uri, and getImageFile
 * downloads it into Glide's cache so it can be saved.
 */
package com.dorromex.product.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader
import java.io.File

//XPopup 查看大图时用 Glide 加载图片
class XpopupImageLoader : XPopupImageLoader {

    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }

    //保存图片时取得缓存文件
    override fun getImageFile(context: Context, uri: Any): File? =
        try {
            // get blocks until the download finishes; any failure returns null.
            Glide.with(context).downloadOnly().load(uri).submit().get()
        } catch (e: Exception) {
            null
        }
}

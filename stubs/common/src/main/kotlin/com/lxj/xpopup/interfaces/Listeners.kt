// Stand-in for XPopup's listener interfaces (com.lxj.xpopup, not served by any registry).
package com.lxj.xpopup.interfaces

import android.content.Context
import android.widget.ImageView
import java.io.File

fun interface OnConfirmListener {
    fun onConfirm()
}

fun interface OnCancelListener {
    fun onCancel()
}

interface XPopupImageLoader {
    fun loadImage(position: Int, uri: Any, imageView: ImageView)

    fun getImageFile(context: Context, uri: Any): File?
}

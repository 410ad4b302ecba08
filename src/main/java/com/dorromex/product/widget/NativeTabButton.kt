/*
 * Bottom tab button built in code: a vertical layout with a 24dp icon over 12sp text. A tap sends
 * the stored index to the hosting MainActivity, and setSelectedButton swaps the icon and text
 * color by selection.
 */
package com.dorromex.product.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorromex.product.MainActivity
import com.dorromex.product.R

//底部导航按钮: 图标 + 标题, 点击切换 MainActivity 的页面
class NativeTabButton(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private var index = 0
    private var selectedImage: Drawable? = null
    private var unselectedImage: Drawable? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(imageView, LayoutParams(dp(24), dp(24)))
        addView(titleView)
        titleView.textSize = 12f
        titleView.gravity = Gravity.CENTER
        setOnClickListener {
            // Taps are ignored unless the view's context is a MainActivity.
            val activity = context as? MainActivity ?: return@setOnClickListener
            activity.setFragmentShow(index)
            activity.goLogin(index)
        }
    }

    /**
     * Truncates: 10dp at density 2.75 is 27.5, stored as 27px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Stored only; it shows once setSelectedButton(true) runs.
     */
    fun setSelectedImage(drawable: Drawable?) {
        selectedImage = drawable
    }

    fun setUnselectedImage(drawable: Drawable?) {
        unselectedImage = drawable
        // Shown at once only while unselected, so the first icon appears without a call to
        // setSelectedButton.
        if (!isSelected) imageView.setImageDrawable(drawable)
    }

    /**
     * Sets the selected state, icon and title color together; the image setters alone never change
     * the color.
     */
    fun setSelectedButton(selected: Boolean) {
        isSelected = selected
        imageView.setImageDrawable(if (selected) selectedImage else unselectedImage)
        titleView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.colorPrimary else R.color.text_gray))
    }
}

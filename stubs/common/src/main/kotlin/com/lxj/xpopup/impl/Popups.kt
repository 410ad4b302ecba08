// Stand-in for XPopup's built-in popups (com.lxj.xpopup, not served by any registry): loading,
// confirm and single-image viewer, their views built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

private fun rounded(color: Int, radius: Float) = GradientDrawable().apply {
    setColor(color)
    cornerRadius = radius
}

class LoadingPopupView(context: Context, private var title: CharSequence?) : CenterPopupView(context) {
    private var titleView: TextView? = null

    override val backdropColor: Int = Color.TRANSPARENT

    override fun onCreate() {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(dp(24), dp(20), dp(24), dp(20))
            background = rounded(0xCC000000.toInt(), dp(10).toFloat())
        }
        box.addView(ProgressBar(context), LinearLayout.LayoutParams(dp(40), dp(40)))
        titleView = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            setPadding(0, dp(10), 0, 0)
        }
        box.addView(titleView)
        addView(box)
        setTitle(title)
    }

    fun setTitle(title: CharSequence?): LoadingPopupView {
        this.title = title
        titleView?.apply {
            text = title
            visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        }
        return this
    }
}

class ConfirmPopupView(
    context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelText: CharSequence?,
    private val confirmText: CharSequence?,
    private val confirmListener: OnConfirmListener?,
    private val cancelListener: OnCancelListener?,
    private val isHideCancel: Boolean
) : CenterPopupView(context) {
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView

    override fun onCreate() {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(20), dp(20), dp(8))
            background = rounded(Color.WHITE, dp(10).toFloat())
        }
        titleView = TextView(context).apply {
            text = title
            textSize = 17f
            setTextColor(0xFF333333.toInt())
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
            visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        }
        contentView = TextView(context).apply {
            text = content
            textSize = 15f
            setTextColor(0xFF666666.toInt())
            gravity = Gravity.CENTER
            setPadding(0, dp(12), 0, dp(12))
            visibility = if (content.isNullOrEmpty()) GONE else VISIBLE
        }
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        cancelView = button(if (cancelText.isNullOrEmpty()) "取消" else cancelText, 0xFF666666.toInt()).apply {
            visibility = if (isHideCancel) GONE else VISIBLE
            setOnClickListener {
                dismiss()
                cancelListener?.onCancel()
            }
        }
        confirmView = button(if (confirmText.isNullOrEmpty()) "确定" else confirmText, 0xFF1E88E5.toInt()).apply {
            setOnClickListener {
                dismiss()
                confirmListener?.onConfirm()
            }
        }
        buttons.addView(cancelView)
        buttons.addView(confirmView)
        box.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        box.addView(contentView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        box.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(box, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun button(label: CharSequence, color: Int) = TextView(context).apply {
        text = label
        textSize = 15f
        setTextColor(color)
        setPadding(dp(16), dp(12), dp(16), dp(12))
    }
}

class ImageViewerPopupView(
    context: Context,
    private val srcView: ImageView?,
    private val url: Any?,
    private val imageLoader: XPopupImageLoader
) : BasePopupView(context) {
    private lateinit var imageView: ImageView

    override val backdropColor: Int = Color.BLACK

    override fun popupLayoutParams() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onCreate() {
        imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The source view's drawable is only copied in as the shown image, with no transition;
            // XPopup's own viewer also animates the image out of that view's position.
            srcView?.drawable?.let { setImageDrawable(it.constantState?.newDrawable() ?: it) }
        }
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        url?.let { imageLoader.loadImage(0, it, imageView) }
        setOnClickListener { dismiss() }
    }
}


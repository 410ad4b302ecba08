// Stand-in for XPopup's popup base classes (com.lxj.xpopup, not served by any registry). A popup is
// a FrameLayout: on first show the layout of getImplLayoutId() is inflated into it and onCreate()
// runs, then it is shown in a full-screen translucent android.app.Dialog over a dimmed backdrop.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    internal var dismissOnTouchOutside = true
    private var dialog: Dialog? = null

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    protected open fun onDismiss() {}

    internal open fun popupLayoutParams() = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)

    internal open val backdropColor: Int = 0x80000000.toInt()

    val isShow: Boolean get() = dialog?.isShowing == true

    open fun show(): BasePopupView {
        if ((context as? Activity)?.isFinishing == true) return this
        val d = dialog ?: createDialog().also { dialog = it }
        if (!d.isShowing) d.show()
        return this
    }

    open fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    private fun createDialog(): Dialog {
        val id = getImplLayoutId()
        if (id != 0) LayoutInflater.from(context).inflate(id, this, true)
        onCreate()
        isClickable = true
        val root = FrameLayout(context)
        root.setBackgroundColor(backdropColor)
        root.setOnClickListener { if (dismissOnTouchOutside) dismiss() }
        (parent as? ViewGroup)?.removeView(this)
        root.addView(this, popupLayoutParams())
        // This stub shows the popup in a plain translucent Dialog with no show or dismiss
        // animation, which the library plays by default.
        return Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(root)
            setCanceledOnTouchOutside(false)
            setOnDismissListener { onDismiss() }
        }
    }

    internal fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}

abstract class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun popupLayoutParams() = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
        leftMargin = dp(32)
        rightMargin = dp(32)
    }
}

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun popupLayoutParams() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
}

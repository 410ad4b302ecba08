// Stand-in for Android-PickerView's BasePickerView (not served by any registry): shows the picker's layout (the
// app's own via setLayoutRes, else a plain one built in code) at the bottom of a full-screen translucent dialog.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions
import com.contrarywind.view.WheelView

abstract class BasePickerView(protected val options: PickerOptions, wheelNames: List<String>) {
    private val overlay = FrameLayout(options.context).apply {
        setBackgroundColor(options.outSideColor)
        setOnClickListener { if (options.outSideCancelable) dismiss() }
    }
    private var dialog: Dialog? = null
    protected val contentView: View
    /** The layout's wheels by id name (options1..3, year..second). */
    protected val wheels: Map<String, WheelView>

    init {
        val custom = options.layoutRes != 0
        contentView = if (custom) LayoutInflater.from(options.context).inflate(options.layoutRes, overlay, false)
        else defaultLayout(wheelNames)
        val lp = contentView.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (lp.gravity == -1) lp.gravity = Gravity.BOTTOM
        overlay.addView(contentView, lp)
        contentView.isClickable = true // taps on the picker itself must not reach the dimmed outside
        options.bgColor?.let { contentView.setBackgroundColor(it) }
        if (custom) options.customListener?.customLayout(contentView)
        wheels = HashMap<String, WheelView>().also { collectWheels(contentView, it) }
    }

    private fun collectWheels(v: View, out: MutableMap<String, WheelView>) {
        if (v is WheelView) {
            val name = (v.tag as? String) ?: if (v.id == View.NO_ID) null else try {
                v.resources.getResourceEntryName(v.id)
            } catch (e: Resources.NotFoundException) {
                null
            }
            if (name != null) out[name] = v
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) collectWheels(v.getChildAt(i), out)
    }

    private fun defaultLayout(names: List<String>): View {
        val ctx = options.context
        fun button(text: String, onClick: () -> Unit) = TextView(ctx).apply {
            this.text = text
            setPadding(40, 30, 40, 30)
            setOnClickListener { onClick() }
        }
        val bar = LinearLayout(ctx).apply {
            addView(button("取消") { dismiss() })
            addView(View(ctx), LinearLayout.LayoutParams(0, 1, 1f))
            addView(button("确定") { returnData(); dismiss() })
        }
        val row = LinearLayout(ctx).apply { gravity = Gravity.CENTER }
        names.forEach { row.addView(WheelView(ctx).apply { tag = it }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar)
            addView(row)
        }
    }

    /** Applies the builder's look to one wheel; index picks its label and x offset. */
    protected fun style(wheel: WheelView, index: Int) {
        wheel.setTextSize(options.textSizeContent.toFloat())
        wheel.setDividerColor(options.dividerColor)
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier)
        wheel.setLabel(options.labels.getOrNull(index))
        wheel.isCenterLabel(options.isCenterLabel)
        wheel.setTextXOffset(options.xOffsets.getOrElse(index) { 0 })
    }

    /** Hands the current wheel values to the builder's select listener. */
    abstract fun returnData()

    fun show() {
        // This stub always shows the picker in a translucent Dialog. By default, the real
        // BasePickerView adds its root view to the activity's decor view and uses a dialog only in
        // dialog mode.
        val d = dialog ?: Dialog(options.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(overlay)
            setCanceledOnTouchOutside(false)
        }.also { dialog = it }
        d.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    val isShowing: Boolean get() = dialog?.isShowing == true
}

// Stand-in for Android-PickerView's WheelView (com.contrarywind.view, not served by any registry): a vertical
// wheel of strings; drag or fling to scroll, tap a row to pick it. The centre row is the current item.
package com.contrarywind.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * XML attributes reach only View here; the library's WheelView also reads its own styleable
 * attributes, such as text colours, text size and divider settings, and this stub ignores them.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dividerPaint = Paint().apply { color = 0xFFD5D5D5.toInt(); strokeWidth = dp(1f) }
    private val visibleCount = 5
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var items: List<String> = emptyList()
    private var label: String? = null
    private var centerLabel = true
    private var lineSpacing = 1.6f
    private var textXOffset = 0
    private var textColorCenter = 0xFF2A2A2A.toInt()
    private var textColorOut = 0xFFA8A8A8.toInt()
    /** Drawn scroll position in items: item i sits in the centre when pos == i. */
    private var pos = 0f
    private var selected = 0
    private var listener: OnItemSelectedListener? = null
    private var animator: ValueAnimator? = null
    private var velocity: VelocityTracker? = null
    private var lastY = 0f
    private var downY = 0f

    init {
        setTextSize(18f)
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    private val itemHeight: Float
        get() = paint.fontMetrics.let { it.descent - it.ascent } * lineSpacing

    val itemsCount: Int get() = items.size

    fun getItem(index: Int): String? = items.getOrNull(index)

    /** The chosen index; set from code it does not notify the listener. */
    var currentItem: Int
        get() = selected
        set(value) {
            animator?.cancel()
            selected = value.coerceIn(0, maxOf(0, items.size - 1))
            pos = selected.toFloat()
            invalidate()
        }

    /** Replaces the listed strings, keeping the current index where it still fits. */
    fun setItems(list: List<String>) {
        val keep = currentItem
        items = ArrayList(list)
        currentItem = keep
        requestLayout()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun setLabel(label: String?) { this.label = label; requestLayout(); invalidate() }
    fun isCenterLabel(centerLabel: Boolean) { this.centerLabel = centerLabel; requestLayout(); invalidate() }
    fun setTextSize(sp: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
        requestLayout(); invalidate()
    }
    fun setLineSpacingMultiplier(multiplier: Float) { lineSpacing = multiplier.coerceAtLeast(1f); requestLayout(); invalidate() }
    fun setDividerColor(color: Int) { dividerPaint.color = color; invalidate() }
    fun setTextColorCenter(color: Int) { textColorCenter = color; invalidate() }
    fun setTextColorOut(color: Int) { textColorOut = color; invalidate() }
    fun setTextXOffset(offset: Int) { textXOffset = offset; invalidate() }

    private fun text(i: Int): String = if (!centerLabel && !label.isNullOrEmpty()) items[i] + label else items[i]

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widest = (items.indices.maxOfOrNull { paint.measureText(text(it)) } ?: paint.measureText("0000")) +
                (if (centerLabel) paint.measureText(label ?: "") else 0f)
        val w = widest + dp(24f) + paddingLeft + paddingRight
        val h = itemHeight * visibleCount + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(ceil(w).toInt(), widthMeasureSpec), resolveSize(ceil(h).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val ih = itemHeight
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f + textXOffset
        val fm = paint.fontMetrics
        val half = visibleCount / 2 + 1
        for (i in maxOf(0, floor(pos).toInt() - half)..minOf(items.size - 1, ceil(pos).toInt() + half)) {
            val dist = i - pos
            val baseline = cy + dist * ih - (fm.ascent + fm.descent) / 2
            val centre = abs(dist) < 0.5f
            paint.color = if (centre) textColorCenter else textColorOut
            paint.alpha = (255 * (1f - abs(dist) / (half + 1))).toInt().coerceIn(40, 255)
            val s = text(i)
            canvas.drawText(s, cx, baseline, paint)
            if (centre && centerLabel && !label.isNullOrEmpty()) {
                paint.textAlign = Paint.Align.LEFT
                canvas.drawText(label!!, cx + paint.measureText(s) / 2 + dp(2f), baseline, paint)
                paint.textAlign = Paint.Align.CENTER
            }
        }
        canvas.drawLine(0f, cy - ih / 2, width.toFloat(), cy - ih / 2, dividerPaint)
        canvas.drawLine(0f, cy + ih / 2, width.toFloat(), cy + ih / 2, dividerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || items.isEmpty()) return super.onTouchEvent(event)
        val vt = velocity ?: VelocityTracker.obtain().also { velocity = it }
        vt.addMovement(event)
        val ih = itemHeight
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                lastY = event.y; downY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                pos = (pos - (event.y - lastY) / ih).coerceIn(-0.5f, items.size - 0.5f)
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val target = if (event.actionMasked == MotionEvent.ACTION_UP && abs(event.y - downY) < touchSlop) {
                    performClick()
                    (pos + (event.y - height / 2f) / ih).roundToInt()
                } else {
                    vt.computeCurrentVelocity(1000)
                    (pos - vt.yVelocity / ih * 0.25f).roundToInt()
                }
                vt.recycle(); velocity = null
                smoothScrollTo(target.coerceIn(0, items.size - 1))
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun smoothScrollTo(index: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(pos, index.toFloat()).apply {
            duration = (150 + 60 * abs(index - pos)).toLong().coerceAtMost(600)
            addUpdateListener { pos = it.animatedValue as Float; invalidate() }
            start()
        }
        // The choice is final as soon as the finger lifts; the animation only shows it.
        if (index != selected) {
            selected = index
            listener?.onItemSelected(index)
        }
    }
}

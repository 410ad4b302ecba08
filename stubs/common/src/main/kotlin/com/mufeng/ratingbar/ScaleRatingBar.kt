// Stand-in for the ScaleRatingBar view (com.mufeng.ratingbar, not served by any registry): a row of
// five stars (framework star drawables); tapping star n sets rating to n.
package com.mufeng.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

open class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val numStars = 5

    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, numStars.toFloat())
            updateStars()
        }

    init {
        orientation = HORIZONTAL
        val size = (24 * resources.displayMetrics.density).toInt()
        for (i in 0 until numStars) {
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { rating = (i + 1).toFloat() }
            }, LayoutParams(size, size))
        }
        updateStars()
    }

    private fun updateStars() {
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i + 0.5f <= rating) android.R.drawable.star_big_on else android.R.drawable.star_big_off
            )
        }
    }
}

/*
 * ViewPager whose swipes can be switched off with setScroll(false).
 */
package com.dorromex.product.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

//可禁止左右滑动的 ViewPager
class ScrollViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var isScroll = true

    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    /**
     * When switched off, both touch methods return false without calling super, so swipes are
     * neither intercepted nor handled; setCurrentItem still changes pages.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onInterceptTouchEvent(ev)
}

// Stand-in for the XTabLayout library (com.androidkun.xtablayout, not served by any registry): a horizontally
// scrolling row of tabs (text or custom views) with selection callbacks, optionally following a ViewPager.
package com.androidkun.xtablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

class XTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab?)
        fun onTabUnselected(tab: Tab?)
        fun onTabReselected(tab: Tab?)
    }

    class Tab internal constructor(private val owner: XTabLayout) {
        /** Index of the tab in its layout. */
        var position = -1
            internal set
        private var text: CharSequence? = null
        internal val view = FrameLayout(owner.context).apply { setOnClickListener { select() } }
        private val textView = TextView(owner.context).apply {
            gravity = Gravity.CENTER
            val pad = owner.dp(12)
            setPadding(pad, pad, pad, pad)
        }
        private val indicator = View(owner.context).apply { setBackgroundColor(SELECTED_COLOR) }

        /** Replaces the default text with the app's own view. */
        var customView: View? = null
            set(value) {
                field = value
                render()
            }

        fun getText(): CharSequence? = text

        fun setText(text: CharSequence?): Tab {
            this.text = text
            textView.text = text
            return this
        }

        fun select() = owner.selectTab(this, true)

        internal fun render() {
            val content = customView ?: textView
            if (content.parent !== view) {
                view.removeAllViews()
                (content.parent as? ViewGroup)?.removeView(content)
                view.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                // Only text tabs get a bottom indicator here, so a tab with a custom view shows no
                // selection bar. The real XTabLayout draws its indicator along the tab strip,
                // whatever the tab holds.
                if (customView == null) view.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dp(2), Gravity.BOTTOM))
            }
            val selected = owner.selectedTab === this
            view.isSelected = selected
            textView.setTextColor(if (selected) SELECTED_COLOR else NORMAL_COLOR)
            textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    private val strip = LinearLayout(context)
    private val tabs = ArrayList<Tab>()
    internal var selectedTab: Tab? = null
    private var listener: OnTabSelectedListener? = null
    private var pager: ViewPager? = null
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val tab = getTabAt(position)
            if (tab != null && tab !== selectedTab) selectTab(tab, false)
        }
    }

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    internal fun dp(v: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics).toInt()

    fun newTab(): Tab = Tab(this)

    /** Appends the tab; the first tab added becomes the selected one. */
    fun addTab(tab: Tab) = addTab(tab, tabs.isEmpty())

    private fun addTab(tab: Tab, select: Boolean) {
        tab.position = tabs.size
        tabs += tab
        strip.addView(tab.view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        tab.render()
        if (select) selectTab(tab, true)
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    /** Builds one tab per page (titled by the adapter) and keeps tabs and pages in step both ways. */
    fun setupWithViewPager(viewPager: ViewPager?) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        strip.removeAllViews()
        tabs.clear()
        selectedTab = null
        val adapter = viewPager?.adapter ?: return
        viewPager.addOnPageChangeListener(pageListener)
        for (i in 0 until adapter.count) addTab(newTab().setText(adapter.getPageTitle(i)), false)
        getTabAt(viewPager.currentItem)?.let { selectTab(it, false) }
    }

    internal fun selectTab(tab: Tab, movePager: Boolean) {
        val previous = selectedTab
        if (previous === tab) {
            listener?.onTabReselected(tab)
            return
        }
        selectedTab = tab
        previous?.render()
        tab.render()
        if (previous != null) listener?.onTabUnselected(previous)
        listener?.onTabSelected(tab)
        if (movePager) pager?.let { if (it.currentItem != tab.position) it.currentItem = tab.position }
        post { smoothScrollTo(tab.view.left - (width - tab.view.width) / 2, 0) }
    }

    private companion object {
        /**
         * Tab colors are fixed in this stub, and the constructor's attributes reach only the
         * scroll view. The real XTabLayout reads its text and indicator colors from its xTab XML
         * attributes.
         */
        const val SELECTED_COLOR = 0xFF333333.toInt()
        const val NORMAL_COLOR = 0xFF999999.toInt()
    }
}

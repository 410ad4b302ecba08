// Stand-in for the XBanner library (com.stx.xhb.xbanner, not served by any registry): a ViewPager banner that
// inflates the given page layout per item, lets the app fill it through loadImage, reports item clicks and turns
// pages every few seconds.
package com.stx.xhb.xbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class XBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Fills one page: [view] is the page inflated from the banner layout, [model] the item at [position]. */
    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any, view: View, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any, view: View, position: Int)
    }

    /**
     * Only the pager is added. The library's XBanner also draws an indicator of dots and reads its
     * XML attributes; this stub does neither.
     */
    private val pager = ViewPager(context)
    private var layoutRes = 0
    private var models: List<Any> = emptyList()
    private var loader: XBannerAdapter? = null
    private var clickListener: OnItemClickListener? = null
    /**
     * Fixed at five seconds here, while the library's XBanner lets the auto-play interval be
     * changed.
     */
    private val interval = 5000L
    private val autoPlay = object : Runnable {
        override fun run() {
            if (models.size > 1) pager.currentItem = (pager.currentItem + 1) % models.size
            postDelayed(this, interval)
        }
    }

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount() = models.size
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val model = models[position]
            val page = if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, container, false)
            else ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            loader?.loadBanner(this@XBanner, model, page, position)
            page.setOnClickListener { clickListener?.onItemClick(this@XBanner, model, it, position) }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = pagerAdapter
    }

    /** Shows one page per item, each inflated from [layoutResId]. */
    fun setBannerData(layoutResId: Int, models: List<SimpleBannerInfo>) {
        layoutRes = layoutResId
        this.models = ArrayList<Any>(models)
        pagerAdapter.notifyDataSetChanged()
        pager.setCurrentItem(0, false)
        restartAutoPlay()
    }

    fun loadImage(loader: XBannerAdapter) {
        this.loader = loader
        pagerAdapter.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    private fun restartAutoPlay() {
        removeCallbacks(autoPlay)
        if (isAttachedToWindow && models.size > 1) postDelayed(autoPlay, interval)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) { // no page turns while the user holds the banner
            MotionEvent.ACTION_DOWN -> removeCallbacks(autoPlay)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restartAutoPlay()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoPlay()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlay)
        super.onDetachedFromWindow()
    }
}

/*
 * Shows three coupon lists in a swipeable pager with matching tabs. Each page is a
 * MyCouponsListFragment built with its tab index 0, 1 or 2. The "isChoose" intent extra goes only
 * to tab 0, so only that page can hand a coupon back. The titles and fragments lists are parallel
 * by index and go together to TabFragmentAdapter. The tab layout is then bound to the pager.
 */
package com.dorromex.product.ui.mine.myCoupons

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dorromex.product.R
import com.dorromex.product.TabFragmentAdapter
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.ui.mine.myCoupons.couponsList.MyCouponsListFragment
import kotlinx.android.synthetic.main.activity_my_coupons.*

class MyCouponsActivity : BaseKActivity() {

    // Read from the launching intent in initView; false when the extra is absent.
    private var isChoose: Boolean = false

    public var fragments = mutableListOf<Fragment>()
    var titles = mutableListOf<String>()
    private lateinit var adapterTab: TabFragmentAdapter
    override fun layoutId(): Int = R.layout.activity_my_coupons

    override fun initView() {
        isChoose = intent.getBooleanExtra("isChoose", false)
        head_title_tv.text = "优惠券"
        head_back_ly.setOnClickListener { finish() }
        titles.add("未使用")
        titles.add("已使用")
        titles.add("待领取")
        // The order here must match the titles, because each index is also the fragment's tab
        // number, which it sends to the server as the status filter.
        fragments.add(MyCouponsListFragment.getInstance(0, isChoose))
        fragments.add(MyCouponsListFragment.getInstance(1))
        fragments.add(MyCouponsListFragment.getInstance(2))
        adapterTab = TabFragmentAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        viewPager.setAdapter(adapterTab)
        // A limit equal to the page count (3) keeps every page's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(titles.size)//预加载
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs the selected fragment's onResume directly on each page change; position indexes
            // fragments, which has one entry per title.
            override fun onPageSelected(position: Int) {
                if (!fragments.isEmpty()){
                    fragments[position].onResume()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Comes after setAdapter so the tabs are built from the adapter's pages.
        xtablayout.setupWithViewPager(viewPager)

    }

    override fun initData() {

    }
}

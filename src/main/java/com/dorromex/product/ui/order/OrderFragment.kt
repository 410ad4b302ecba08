/*
 * Tabbed order screen: six titled tabs, each backed by its own OrderListFragment, shown in a
 * ViewPager and linked to a tab strip. initView attaches the presenter and fills the title and
 * fragment lists in matching order. It then builds the adapter from both lists. Selecting a page
 * calls that page fragment's onResume. Whenever the fragment becomes visible, it sets a white
 * status bar with dark icons.
 */
package com.dorromex.product.ui.order

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.dorromex.product.R
import com.dorromex.product.TabFragmentAdapter
import com.dorromex.product.base.BaseKFragment
import com.dorromex.product.ui.order.orderList.OrderListFragment
import com.dorromex.product.utils.LoginUtils
import kotlinx.android.synthetic.main.fragment_order.*

class OrderFragment : BaseKFragment(), OrderContract.View {

    // Created on first access in initView and detached in onDestroy.
    private val mPresenter by lazy {
        OrderPresenter(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun getLayoutId() = R.layout.fragment_order

    override fun lazyLoad() {

    }

    override fun initView() {
        mPresenter.attachView(this)
        titles.add("全部")
        titles.add("待支付")
        titles.add("待接单")
        titles.add("进行中")
        titles.add("已完成")
        titles.add("已取消")
        // Fragments are added in the same order as the titles, so index i pairs title i with
        // fragment i. Each list fragment receives its own negative number, from -1 to -6.
        fragments.add(OrderListFragment.getInstance(-1))
        fragments.add(OrderListFragment.getInstance(-2))
        fragments.add(OrderListFragment.getInstance(-3))
        fragments.add(OrderListFragment.getInstance(-4))
        fragments.add(OrderListFragment.getInstance(-5))
        fragments.add(OrderListFragment.getInstance(-6))
        adapterTab = TabFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = adapterTab
        // With six titles the limit is 6, so every tab stays alive while swiping instead of being
        // destroyed and rebuilt.
        viewPager.offscreenPageLimit = titles.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Since pages are kept alive, the selected page is not re-created, so its onResume
                // is called here by hand. The check keeps an empty list from being indexed.
                if (fragments.isNotEmpty()) {
                    fragments[position].onResume()
                }
            }
        })
        // Ties the tab strip to the pager after the adapter is set, so it can read the tab titles
        // from the adapter.
        xtablayout.setupWithViewPager(viewPager)
        clickListener()
    }

    private fun clickListener() {

    }

    private lateinit var adapterTab: TabFragmentAdapter
    var fragments: MutableList<Fragment> = ArrayList()
    var titles: MutableList<String> = ArrayList()

    override fun onFail(msg: String) {

    }

    companion object {
        fun getInstance() =
            OrderFragment().apply {
            }
    }

    override fun onResume() {
        super.onResume()
        LoginUtils.isLogin()

    }

    /**
     * 是否显示
     */


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The visibility hint can arrive before the fragment is attached, so styling runs only
        // when an activity exists and the page is shown.
        if (activity != null && isVisibleToUser) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init()
        }
    }


}

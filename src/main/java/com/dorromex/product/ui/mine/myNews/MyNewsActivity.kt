/*
 * Two-tab message screen. Each tab is a list fragment created with its index, shown in a pager
 * that is linked to the tab layout.
 */
package com.dorromex.product.ui.mine.myNews

import androidx.fragment.app.Fragment
import com.dorromex.product.R
import com.dorromex.product.TabFragmentAdapter
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.ui.mine.myNews.newsList.MyNewsListFragment
import kotlinx.android.synthetic.main.activity_my_news.*

/**
 * 我的消息
 */
class MyNewsActivity : BaseKActivity() {

    var fragments = mutableListOf<Fragment>()
    var titles = mutableListOf<String>()

    override fun layoutId(): Int = R.layout.activity_my_news

    override fun initView() {
        head_title_tv.text = "消息"
        head_back_ly.setOnClickListener { finish() }
        //第0页为系统消息, 其余为订单消息
        titles.add("系统消息")
        titles.add("订单消息")
        // The argument is the tab index, so fragments and titles must stay in the same order.
        fragments.add(MyNewsListFragment.getInstance(0))
        fragments.add(MyNewsListFragment.getInstance(1))
        viewPager.adapter = TabFragmentAdapter(supportFragmentManager, fragments, titles)
        // Keeps every page alive so switching tabs does not recreate the lists.
        viewPager.offscreenPageLimit = titles.size
        xtablayout.setupWithViewPager(viewPager)
    }

    override fun initData() {
    }
}

/*
 * Adds tab titles to the pager adapter; titles must have an entry for every fragment position.
 */
package com.dorromex.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

//带标题的页面适配器, 供 XTabLayout 显示标签
class TabFragmentAdapter(fm: FragmentManager, fragments: List<Fragment>, private val titles: List<String>) :
    BaseFragmentPagerAdapter(fm, fragments) {

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

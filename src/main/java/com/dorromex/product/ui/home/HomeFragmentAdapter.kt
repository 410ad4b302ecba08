/*
 * Backs a ViewPager of home pages in which each position maps to one fragment from the supplied
 * list and to one skill category that labels its tab. getItemId keys pages by fragment identity so
 * that a replaced list builds fresh pages. getTabView inflates the custom tab view for a position,
 * and only the first position is styled as selected.
 */
package com.dorromex.product.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorromex.product.R
import com.dorromex.product.bean.SkillCateBean
import com.dorromex.product.utils.ext.widget.loadImage

/**
 * mTitles is indexed by the same positions as mFragments, so it needs at least as many entries. A
 * null fm throws when the adapter is constructed.
 */
class HomeFragmentAdapter(fm: FragmentManager?, private val mFragments: List<Fragment>, private val mTitles: List<SkillCateBean>) : FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    // Each reload brings new page fragments; ids by position would hand back the old pages.
    override fun getItemId(position: Int): Long = mFragments[position].hashCode().toLong()


    fun getTabView(context: Context?, position: Int): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_home_top_item, null)
        val imageView = view.findViewById<ImageView>(R.id.image_view);
        val textView: TextView = view.findViewById(R.id.tv_title)
        val imageLine: ImageView = view.findViewById(R.id.image_line)
        // Position 0 starts with a visible underline and the selected image. Every other tab gets
        // the default image and an INVISIBLE underline, which still keeps its layout space.
        if(position==0){
//            选中的
            imageLine.visibility = View.VISIBLE
            imageView.loadImage(mTitles[position].skillImg)
        }else{
//            没选中的
            imageLine.visibility = View.INVISIBLE
            imageView.loadImage(mTitles[position].skillImgDefault)
        }
        textView.text = mTitles[position].skillName
        return view
    }

}

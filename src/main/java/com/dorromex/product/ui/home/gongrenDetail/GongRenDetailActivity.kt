/*
 * Shows the detail page of one home-list item, which arrives as a HomeItemBean through launch
 * under the "homeItemBean" key. initView attaches the lazily created presenter, reads the bean and
 * writes the skill name, region, price, unit, cost explanation and image into the layout.
 * onDestroy detaches the presenter again.
 */
package com.dorromex.product.ui.home.gongrenDetail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.HomeItemBean
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.makeramen.roundedimageview.RoundedImageView
import com.mufeng.utils.ext.startActivity

class GongRenDetailActivity : BaseKActivity(), GongRenDetailContract.View {
    override fun useImmersionBar() = true

    override fun layoutId() = R.layout.activity_gongren_detail

    override fun initData() {

    }

    private var homeItemBean: HomeItemBean? = null

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun initView() {
        mPresenter.attachView(this)
        // Stays null when the extra is missing. The string templates below then print the literal
        // text "null", so a missing skillName yields "null详情".
        homeItemBean = intent.getParcelableExtra("homeItemBean")
        findViewById<TextView>(R.id.tv_title).text = "${homeItemBean?.skillName}详情"
        // Province, city and area are joined with no separator between them.
        findViewById<TextView>(R.id.tv_address).text =
            "${homeItemBean?.provinceName}${homeItemBean?.cityName}${homeItemBean?.areaName}"

        // For a baseFee that prints as 50, the price reads "¥50", and the unit text below gets a
        // leading slash, such as "/" followed by unitName.
        findViewById<TextView>(R.id.tv_price).text = "¥${homeItemBean?.baseFee}"
        findViewById<TextView>(R.id.tv_unit).text = "/${homeItemBean?.unitName}"
        findViewById<TextView>(R.id.tv_content).text = homeItemBean?.costExplain
        findViewById<RoundedImageView>(R.id.image_header).loadHeadImage(homeItemBean?.skillImg)

        findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }
    }

    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    val mPresenter by lazy { GongRenDetailPresenter(mContext) }

    var dataArr: ArrayList<GongRenDetailBean> = arrayListOf()

    companion object {
        fun launch(context: Context, homeItemBean: HomeItemBean?) {
            context.startActivity<GongRenDetailActivity>(
                Pair("homeItemBean", homeItemBean)
            )
        }
    }

}

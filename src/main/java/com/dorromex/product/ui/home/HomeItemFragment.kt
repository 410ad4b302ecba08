/*
 * Shows one skill category on the home screen and lets the user order its child skills. The screen
 * has a tab per child skill, a banner and the selected skill's detail. Choosing a tab stores the
 * child in chooseskillCateItem and calls getSkillDetail, whose response is kept in homeItemBean
 * and drawn by setupSkillDetail. An order needs text in et_password and an addressInfo delivered
 * by choose_address_event. The instant button sets the time five minutes ahead, while the booking
 * button fills three linked picker columns with getPickerData before building the picker. Either
 * path launches ConfirmOrderActivity and then clears the address and the entered text.
 */
package com.dorromex.product.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKFragment
import com.dorromex.product.bean.AddressMapInfoBean
import com.dorromex.product.bean.BannerBean
import com.dorromex.product.bean.HomeItemBean
import com.dorromex.product.bean.SkillCateBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.address.ChooseAddressActivity
import com.dorromex.product.ui.home.confirmOrder.ConfirmOrderActivity
import com.dorromex.product.ui.home.gongrenDetail.GongRenDetailActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.QTUtils
import com.dorromex.product.utils.ext.noMoreThanTwoDigits
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.makeramen.roundedimageview.RoundedImageView
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.ParameterizedTypeImpl
import com.mufeng.utils.ext.clear
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.visible
import com.mufeng.utils.store.SPUtils
import com.stx.xhb.xbanner.XBanner

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HomeItemFragment :BaseKFragment() {



    /**
     * Passed in through getInstance's arguments and read back in initView; its childMap drives the
     * tabs.
     */
    private var skillCateBean: SkillCateBean? = null
    /**
     * The child skill whose detail is shown: it starts as the first child and follows the selected
     * tab. getSkillDetail dereferences its id with !!, so it must be set before that call.
     */
    private var chooseskillCateItem: SkillCateBean.ChildMap? = null
    /**
     * Last skill detail from the server, possibly null; both order paths pass it with !!, so
     * ordering assumes a detail has loaded.
     */
    private var homeItemBean: HomeItemBean? = null
    /**
     * Set only by the choose_address_event observer and reset to null after each order, so every
     * order needs a fresh address choice.
     */
    private var addressInfo: AddressMapInfoBean? = null

    companion object {
        /**
         * Stores the category under the key skillCateBean, the same key initView reads back.
         */
        fun getInstance(skillCateBean: SkillCateBean): HomeItemFragment {
            val fragment = HomeItemFragment()
            val bundle = Bundle()
            bundle.putParcelable("skillCateBean", skillCateBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        skillCateBean = arguments?.getParcelable("skillCateBean")
        // get(0) needs childMap to hold at least one child; an empty list throws here.
        chooseskillCateItem = skillCateBean?.childMap?.get(0)
        // Tabs are added in childMap order, so a tab's position is also its index into childMap,
        // which onTabSelected relies on.
        skillCateBean?.childMap?.forEach {
            requireView(). findViewById<XTabLayout>(R.id.xtablayout).addTab(
                requireView().findViewById<XTabLayout>(R.id.xtablayout).newTab().setText(it?.skillName)
            )
        }


        requireView().findViewById<XTabLayout>(R.id.xtablayout).setOnTabSelectedListener(
            object :
                XTabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: XTabLayout.Tab?) {
                    chooseskillCateItem = skillCateBean?.childMap?.get(tab!!.position)
                    // Every tab switch fetches that child's detail from the server again.
                    getSkillDetail()
                }

                override fun onTabUnselected(tab: XTabLayout.Tab?) {
                }

                override fun onTabReselected(tab: XTabLayout.Tab?) {
                }
            }
        )
        // 轮播图圆角裁剪
        requireView().findViewById<XBanner>(R.id.xbanner).outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 20 pixels. The outline alone only shapes shadows; setting
                // clipToOutline below is what clips the banner's content to it.
                outline.setRoundRect(0, 0, view.width, view.height, 20f)
            }
        }
        requireView().findViewById<XBanner>(R.id.xbanner).clipToOutline=true
        clickListener()

        LiveEventBus.get<AddressMapInfoBean>("choose_address_event")
            .observe(this) {
                addressInfo = it
                requireView().findViewById<TextView>(R.id.tv_choose_address).text =
                    "${it.locationAddress}${it.detailAddress}"
            }
    }

    private fun clickListener() {
        requireView().findViewById<LinearLayout>(R.id.ll_gongre_detail).setOnClickListener {
            // Passes homeItemBean as it stands, which is null until a detail has loaded.
            GongRenDetailActivity.launch(
                requireActivity(),
                homeItemBean
            )
        }

        requireView().findViewById<LinearLayout>(R.id.ll_xianzaiyongren).setOnClickListener {
            // Both order buttons check the same two inputs in the same order: requirement text
            // first, then the address.
            if (requireView().findViewById<EditText>(R.id.et_password).text.toString().trim().isEmpty()) {
                toast("请输入用工需求")
                return@setOnClickListener
            }
            if (addressInfo == null) {
                toast("请选择服务地址")
                return@setOnClickListener
            }

            //立即用工：服务时间为当前时间加5分钟
            val serviceTime =
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(Date().time + 60000 * 5))
            ConfirmOrderActivity.launch(
                requireActivity(),
                requireView().findViewById<EditText>(R.id.et_password).text.toString(),
                addressInfo!!,
                serviceTime,
                homeItemBean!!
            )
            // Clearing after the launch makes the next order start from empty inputs.
            addressInfo = null
            requireView().findViewById<EditText>(R.id.et_password).clear()
            requireView().findViewById<TextView>(R.id.tv_choose_address).text = ""
        }







        requireView().findViewById<LinearLayout>(R.id.ll_yuyue).setOnClickListener {
            if (requireView().findViewById<EditText>(R.id.et_password).text.toString().trim().isEmpty()) {
                toast("请输入用工需求")
                return@setOnClickListener
            }
            if (addressInfo == null) {
                toast("请选择服务地址")
                return@setOnClickListener
            }

            // getPickerData must run first, because initCustomOptionPicker hands the three lists
            // to the picker as they are at that moment. Both calls run again on every press, so
            // the offered slots follow the current time.
            getPickerData()
            initCustomOptionPicker("预约时间")

            pvOptions!!.show()
        }



        requireView(). findViewById<LinearLayout>(R.id.ll_choose_address).clickWithTrigger {
            // This fragment learns of the chosen address only through the choose_address_event
            // observer set up in initView.
            val intent = Intent(activity, ChooseAddressActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // The address text opens the same screen as its row.
        requireView(). findViewById<TextView>(R.id.tv_choose_address).clickWithTrigger {
            val intent = Intent(activity, ChooseAddressActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

     /**
      * Minimum lead time in minutes between now and the earliest bookable slot.
      */
     var laterTime = 30 //分钟
    /**
     * Day labels. options2Items[d] holds the two-digit hours for day d, and options3Items[d][h]
     * holds the minutes for hour h of that day, which is the linked layout setPicker expects.
     */
    private val options1Items: ArrayList<String> = ArrayList()
    private val options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private val options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    var pvOptions: OptionsPickerView<*>? = null
    private fun getPickerData() {
        //当前时间
        val calendar: Calendar = Calendar.getInstance()
        // Both times use the same pattern. That lets the date part before the space and the HH:mm
        // part after it be split out and compared as strings.
        val nowTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.time)
        //laterTime分钟后的时间
        calendar.add(Calendar.MINUTE, laterTime)
        val endTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.time)
        // The hour and minute of endTime, the earliest bookable moment.
        var earliestHour = QTUtils.stringToList(QTUtils.stringToList(endTime, " ")[1], ":")[0]
        var earliestMinute = QTUtils.stringToList(QTUtils.stringToList(endTime, " ")[1], ":")[1]
        //laterTime分钟后仍在当天，则可选今天
        options1Items.clear()
        options2Items.clear()
        options3Items.clear()
        // Today is offered only when the earliest bookable moment (now plus laterTime) falls on
        // the same calendar day and leaves a slot today; e.g. at 23:45 with laterTime 30 it is
        // already tomorrow at 00:15, so the first column starts at 明天, whose hours and minutes
        // are then trimmed as today's would be.
        val sameDay = QTUtils.stringToList(nowTime, " ")[0] == QTUtils.stringToList(endTime, " ")[0]
        val firstDay = if (sameDay) "今天" else "明天"
        // An earliest moment from 23:51 to 23:59 on the same day leaves no ten-minute slot today,
        // so only 明天 and 后天 are offered. firstDay is still 今天 in that case, so neither day's lists
        // are trimmed.
        if (sameDay && !(earliestHour.toInt() == 23 && earliestMinute.toInt() > 50)) {
            //同一天
            options1Items.add("今天")
            options1Items.add("明天")
            options1Items.add("后天")
        } else {
            options1Items.add("明天")
            options1Items.add("后天")
        }
        for (i in 0 until options1Items.size) {
            val list: ArrayList<String> = ArrayList()
            when (options1Items[i]) {
                firstDay -> {
                    // At 09:12 the earliest moment is 09:42, so today offers hours 09 to 23. At
                    // 14:25 it is 14:55; a minute past 50 leaves no slot in hour 14, so that hour
                    // is skipped and today starts at 15.
                    for (j in 0..23) {
                        if (j == earliestHour.toInt()) {
                            if (earliestMinute.toInt() > 50) {
                                continue
                            }
                        }
                        if (j >= earliestHour.toDouble()) {
                            if (j < 10) list.add("0$j") else list.add(j.toString())
                        }
                    }
                }
                else -> {
                    for (j in 0..23) {
                        if (j < 10) list.add("0$j") else list.add(j.toString())
                    }
                }
            }
            options2Items.add(list)
        }

        // 三级 为分钟
        for (dayIndex in 0 until options2Items.size) {
            val options2Item: ArrayList<ArrayList<String>> = ArrayList()

            var hourIndex = 0
            for (hour in options2Items[dayIndex]) {
                val options3Item: ArrayList<String> = ArrayList()
                when (options1Items[dayIndex]) {
                    firstDay -> {
                        // Only the first hour listed for the first day is trimmed; hourIndex
                        // counts the hours in that list, so hourIndex == 0 is the earliest one.
                        if (hourIndex == 0) {
                            // Minutes come in ten-minute steps from 00 to 50, and the first hour
                            // keeps only steps at or after earliestMinute, so 09:42 leaves just
                            // 50. When earliestMinute is past 50, the first listed hour is already
                            // the next one, so it gets all six steps.
                            for (j in 0..50 step 10) {
                                if (earliestMinute.toDouble() > 50) {
                                    if (j < 10) {
                                        options3Item.add("0$j")
                                    } else {
                                        options3Item.add(j.toString())
                                    }
                                } else {
                                    if (j >= earliestMinute.toDouble()) {
                                        if (j < 10) {
                                            options3Item.add("0$j")
                                        } else {
                                            options3Item.add(j.toString())
                                        }
                                    }
                                }
                            }
                        } else {
                            for (j in 0..50 step 10) {
                                if (j < 10) {
                                    options3Item.add("0$j")
                                } else {
                                    options3Item.add(j.toString())
                                }
                            }
                        }
                    }

                    else -> {
                        for (j in 0..50 step 10) {
                            if (j < 10) {
                                options3Item.add("0$j")
                            } else {
                                options3Item.add(j.toString())
                            }
                        }
                    }
                }
                options2Item.add(options3Item)
                hourIndex++
            }
            options3Items.add(options2Item)
        }
    }

    private var chooseTime = ""
    private var dataArr = ArrayList<String>()
    private var imageArr = ArrayList<String>()

    private fun initCustomOptionPicker(title: String) {
        //创建时间选择器-自定义布局
        val optionsPickerView = OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
            // Rebuilds a yyyy-MM-dd HH:mm string from the selected indexes. The date is today's
            // calendar moved by 0, 1 or 2 days according to the day label, and the hour and minute
            // are the strings at the chosen indexes.
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                //时间-yyyy-MM-dd HH:mm
                var time = "";
                val calendar: Calendar = Calendar.getInstance()
                when (options1Items[options1]) {
                    "今天" -> time =
                        SimpleDateFormat("yyyy-MM-dd").format(calendar.time) + " " + options2Items[options1].get(
                            options2
                        ) + ":" + options3Items.get(options1).get(options2).get(options3)
                    "明天" -> {
                        // Adding 24 hours to now gives tomorrow's date. When 明天 is the first
                        // column, that is the date the earliest moment has already reached.
                        calendar.add(Calendar.MINUTE, 60 * 24)
                        time =
                            SimpleDateFormat("yyyy-MM-dd").format(calendar.time) + " " + options2Items[options1].get(
                                options2
                            ) + ":" + options3Items.get(options1).get(options2).get(options3)
                    }
                    "后天" -> {
                        calendar.add(Calendar.MINUTE, 60 * 24 * 2)
                        time =
                            SimpleDateFormat("yyyy-MM-dd").format(calendar.time) + " " + options2Items[options1].get(
                                options2
                            ) + ":" + options3Items.get(options1).get(options2).get(options3)
                    }
                }
                Log.e("TAG", time)
                // Same launch and reset as the instant-order path, but with the picked time
                // instead of now plus five minutes.
                ConfirmOrderActivity.launch(
                    requireActivity(),
                    requireView().findViewById<EditText>(R.id.et_password).text.toString(),
                    addressInfo!!,
                    time,
                    homeItemBean!!
                )
                addressInfo = null
                requireView().findViewById<EditText>(R.id.et_password).clear()
                requireView().findViewById<TextView>(R.id.tv_choose_address).text = ""
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
            override fun customLayout(v: View) {
                val tvTitle: TextView = v.findViewById(R.id.tv_title)
                tvTitle.text = title
                // The custom layout replaces the library's own buttons. returnData reports the
                // current selection to the OnOptionsSelectListener above before the dialog closes.
                v.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { pvOptions?.returnData(); pvOptions?.dismiss() }
                v.findViewById<ImageView>(R.id.image_cancel).setOnClickListener { pvOptions?.dismiss() }

            }
        }) //自定义布局
            .setContentTextSize(18) //滚轮文字大小
            .setDividerColor(Color.parseColor("#e2e2e2")) //设置分割线的颜色
            .setSelectOptions(0, 0, 0)  //设置选择的值
            .setBgColor(Color.WHITE)
            .isRestoreItem(true)//设置是否恢复上次选中的数据
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "点", "分") //设置选择的三级单位
            .setLineSpacingMultiplier(2.0f).setOutSideCancelable(false).setOutSideColor(Color.parseColor("#33000000"))
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { _, _, _ ->
            }).build<String>()
        // The click handlers read pvOptions only when clicked, so storing it here is enough for
        // the layout's buttons and the booking click to reach it.
        pvOptions = optionsPickerView
        optionsPickerView.setPicker(options1Items, options2Items, options3Items)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home_item
    }

    override fun lazyLoad() {
        // getSkillDetail needs chooseskillCateItem, which initView sets.
        getBannerList()
        getSkillDetail()
    }

    private fun getBannerList() {
        val map = HashMap<String, Any>()
        // Only the login token is sent.
        map["token"] = LoginUtils.getToken()
        Net.post(mContext, UrlUtils.getBannerList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                var dataList: List<BannerBean>? = null
                if (data != null) {
                    // The response data is re-serialised to JSON and parsed as a list of
                    // BannerBean. Null data leaves the banner untouched, and so does onError.
                    dataList = GsonUtils.INSTANCE.fromJson(
                        data.toJson(),
                        ParameterizedTypeImpl(BannerBean::class.java)
                    )
                }
                dataList?.let { setBannerView(it) }
            }

            override fun onError(apiException: Throwable?) {

            }
        })
    }


    private fun setBannerView(banners: List<BannerBean>) {
        if (requireView().findViewById<XBanner>(R.id.xbanner) == null) {
            return
        }
        requireView().findViewById<XBanner>(R.id.xbanner).setBannerData(
            R.layout.fragment_index_banner, banners
        )
        // Each banner page inflates fragment_index_banner and loads the image of the banner at its
        // position.
        requireView().findViewById<XBanner>(R.id.xbanner).loadImage { _, _, view, position ->
            view.findViewById<ImageView>(R.id.image_thumb).loadHeadImage(banners[position].img)
        }
        requireView().findViewById<XBanner>(R.id.xbanner) .setOnItemClickListener { _, _, _, _ ->
        }
    }

    private fun getSkillDetail() {
        val map = HashMap<String, Any>()
        map["token"] = LoginUtils.getToken()
        // The area is read from SPUtils under the key currentAreaId, and the !! requires a
        // selected child.
        map["skillId"] = chooseskillCateItem?.id!!
        map["area"] = SPUtils.get().getInt("currentAreaId")
        Net.post(mContext, UrlUtils.getSkillDetail, map, object : Net.Callback(requireActivity(), true) {
            override fun onSuccess(data: Any?, info: String?) {
                var itemBean: HomeItemBean? = null
                if (data != null) {
                    itemBean = GsonUtils.INSTANCE.fromJson(data.toJson(), HomeItemBean::class.java)
                }
                // Without a detail there is nothing to order, as on failure.
                if (itemBean != null) requireView().findViewById<LinearLayout>(R.id.ll_content).visible()
                else requireView().findViewById<LinearLayout>(R.id.ll_content).gone()
                setupSkillDetail(itemBean)
            }

            override fun onError(apiException: Throwable?) {
                requireView().findViewById<LinearLayout>(R.id.ll_content).gone()
            }
        })
    }

    private fun setupSkillDetail(info: HomeItemBean?) {
        // Stored before drawing so the detail link and the order buttons use the detail that is
        // shown. The price is formatted by noMoreThanTwoDigits, and the address joins the
        // province, city and area names without separators.
        homeItemBean = info
        requireView().findViewById<RoundedImageView>(R.id.image_header).loadHeadImage(info?.skillImg)
        requireView().findViewById<TextView>(R.id.tv_price).text = info?.baseFee?.noMoreThanTwoDigits
        requireView().findViewById<TextView>(R.id.tv_unit).text = "/${info?.unitName}"
        requireView().findViewById<TextView>(R.id.tv_address).text = "${info?.provinceName}${info?.cityName}${info?.areaName}"

    }


}

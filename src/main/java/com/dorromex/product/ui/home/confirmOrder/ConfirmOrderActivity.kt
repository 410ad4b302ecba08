/*
 * Collects the last details of a service order and submits it. The launching intent supplies a
 * demand text, an AddressMapInfoBean, an initial start time and a HomeItemBean. The user then
 * picks start and end times, may enter a quantity and a destination, and may choose a coupon. Each
 * time tap first refills three shared day/hour/minute lists in getPickerData and then builds a new
 * picker in initCustomOptionPicker. Picking a coupon, an end time, a start time once an end
 * exists, or typing a non-empty quantity calls calOrderTotalFee, which shows the server price and
 * drops the coupon if the request fails. Coupon and destination choices come back from other
 * screens as LiveEventBus events, and a successful submit opens PayActivity with the parsed
 * ConfirmOrderInitBean and closes this screen.
 */
package com.dorromex.product.ui.home.confirmOrder

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.AddressMapInfoBean
import com.dorromex.product.bean.ConfirmOrderInitBean
import com.dorromex.product.bean.CouponListBean
import com.dorromex.product.bean.HomeItemBean
import com.dorromex.product.bean.OrderMasterDetailFeeBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.AgreementActivity
import com.dorromex.product.ui.address.MapChooseAddressActivity1
import com.dorromex.product.ui.home.confirmOrder.feiyongmingxi.FeiYongMingXiActivity
import com.dorromex.product.ui.mine.myCoupons.MyCouponsActivity
import com.dorromex.product.ui.pay.PayActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.QTUtils
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.lxj.xpopup.XPopup
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.getString
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.hideSoftInput
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.visible
import com.mufeng.utils.ext.startActivity

import kotlinx.android.synthetic.main.activity_confirm_order.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * mPresenter is only attached and detached here; every request in this class goes through Net.post
 * directly.
 */
class ConfirmOrderActivity : BaseKActivity(), ConfirmOrderContract.View {

    private var demand: String = ""
    private var addressMapInfoBean: AddressMapInfoBean?=  null
    /**
     * The coupon being applied. Only the CHOOSE_COUPON event sets it; a confirmed time or quantity
     * change clears it, and so does a failed price request. Its id is sent as couponId whenever it
     * is non-null.
     */
    private var coupon: CouponListBean.Coupon?=null
    /**
     * Must stay in yyyy-MM-dd HH:mm form, because getPickerData and the end-time check parse it
     * with that pattern.
     */
    private var startTime: String = "" //当前所选的开始时间
    /**
     * Stays empty until an end time is accepted. While it is empty, a picked start time is stored
     * without the now and end checks and without a price request.
     */
    private var endTime: String = "" //当前所选的结束时间
    private var homeItemBean: HomeItemBean?=null
    /**
     * Rebuilt by initCustomOptionPicker on every time tap; the !! that follows each call relies on
     * that call having just run.
     */
    var pvOptions : OptionsPickerView<Any> ?= null
    override fun initView() {
        // These are the extras that launch puts in. startTime seeds both the shown text and the
        // base time of both pickers.
        demand = intent.getString("demand")
        addressMapInfoBean = intent.getParcelableExtra("addressMapInfoBean")
        startTime = intent.getString("startTime")
        homeItemBean = intent.getParcelableExtra("homeItemBean")
        mPresenter.attachView(this)
        head_title_tv.text = "确认订单"
        head_back_ly.setOnClickListener { finish() }
        // isAddress equal to 1 is the only value that shows the destination inputs and makes them
        // required on submit.
        if (homeItemBean?.isAddress == 1){
            ll_show_address.visible()
        } else{
            ll_show_address.gone()
        }
        ll_choose_address.clickWithTrigger {
            // The detail is cleared because a new location comes back through the
            // confirm_order_choose_address event and replaces tv_address.
            et_address_detail.setText("")
            startActivity<MapChooseAddressActivity1>()
        }
        image_header.loadHeadImage(homeItemBean?.skillImg)
        tv_name.text = "${homeItemBean?.skillParentName}-${homeItemBean?.skillName}"
        tv_yonggongxuqiu.text = demand
        tv_yonggongdizhi.text = "${addressMapInfoBean?.locationAddress}${addressMapInfoBean?.detailAddress}"
        tv_start_time.text = startTime
        ll_choose_start_time.clickWithTrigger {
            hideSoftInput(this)
            // With a coupon held, the user must confirm first. The picker opens only inside the
            // confirm callback, after the coupon is dropped, so declining keeps both the coupon
            // and the old time.
            if (coupon != null){
                XPopup.Builder(mContext).asConfirm("温馨提示", "选择时间后需要重新选择优惠券, 是否确认? ") {
                    coupon = null
                    tv_coupon.text = ""
                    // Order matters here: the option lists must be refilled before the picker is
                    // built, because setPicker and the select listener both read those shared
                    // lists.
                    getPickerData(true,startTime)
                    initCustomOptionPicker(true, "选择开始时间", tv_start_time)
                    pvOptions!!.show()
                }.show()
            }else{
                getPickerData(true,startTime)
                initCustomOptionPicker(true, "选择开始时间", tv_start_time)
                pvOptions!!.show()
            }

        }
        ll_choose_end_time.clickWithTrigger {
            hideSoftInput(this)
            if (coupon != null){
                XPopup.Builder(mContext).asConfirm("温馨提示", "选择时间后需要重新选择优惠券, 是否确认? ") {
                    coupon = null
                    tv_coupon.text = ""
                    // The end picker is also based on startTime, shifted by 30 minutes inside
                    // getPickerData. The first slot under 今天 is therefore at least half an hour
                    // after startTime's clock time.
                    getPickerData(false, startTime)
                    initCustomOptionPicker(false, "选择结束时间", tv_end_time)
                    pvOptions!!.show()
                }.show()
            }else{
                getPickerData(false, startTime)
                initCustomOptionPicker(false, "选择结束时间", tv_end_time)
                pvOptions!!.show()
            }
        }
        // The unit decides whether a quantity is asked for. An empty unit or 小时 hides the row, and
        // the four known units get matching labels. Any other value falls to else, which shows the
        // row with the unit name as both label and suffix.
        when (homeItemBean?.unitName) {
            "" -> {
                ll_weight.gone()
            }
            "小时" -> {
                ll_weight.gone()
            }
            "次" -> {
                tv_unit1.text = "次数"
                tv_unit.text = "次"
                ll_weight.visible()
            }
            "天" -> {
                tv_unit1.text = "天数"
                tv_unit.text = "天"
                ll_weight.visible()
            }
            "吨" -> {
                tv_unit1.text = "重量"
                tv_unit.text = "吨"
                ll_weight.visible()
            }
            "平方米" -> {
                tv_unit1.text = "面积"
                tv_unit.text = "平方米"
                ll_weight.visible()
            }
            else -> {
                tv_unit1.text = homeItemBean?.unitName
                tv_unit.text = homeItemBean?.unitName
                ll_weight.visible()
            }
        }
        et_weight.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Recalculates on every non-empty edit, so typing 12 sends two price requests, for 1
            // and then for 12. Clearing the field sends none and leaves the old price shown.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                var weight = et_weight.text.toString().trim()
                if (weight.isNotEmpty()){
                    calOrderTotalFee()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // A click and a gain of focus both offer to drop the coupon before the quantity changes.
        // Unlike the time pickers, the field stays editable if the user declines.
        et_weight.clickWithTrigger {
            if (coupon != null){
                XPopup.Builder(mContext).asConfirm("温馨提示", "更改数量后需要重新选择优惠券, 是否确认? "
                ) {
                    coupon = null
                    tv_coupon.text = ""
                }.show()
            }
        }
        et_weight.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                if (coupon != null){
                    XPopup.Builder(mContext).asConfirm("温馨提示", "更改数量后需要重新选择优惠券, 是否确认? "
                    ) {
                        coupon = null
                        tv_coupon.text = ""
                    }.show()
                }
            }
        }
        // The same logged-in mobile is sent as contactPhone on submit.
        tv_phone.text = LoginUtils.getUserInfo()?.mobile
        ll_choose_coupon.clickWithTrigger {
            hideSoftInput(this)
            // The coupon list opens only when enough is filled in for a price: both times, plus a
            // quantity unless the unit is null, empty or 小时. These are the same rules tv_confirm
            // applies.
            var weight = et_weight.text.toString().trim()
            var endTimeText = tv_end_time.text.toString().trim()
            var startTimeText = tv_start_time.text.toString().trim()
            var needWeight = true
            when (homeItemBean?.unitName) {
                "小时" -> {
                    needWeight = false
                }
                "" -> {
                    needWeight = false
                }
                null -> {
                    needWeight = false
                }
            }
            if (startTimeText.isNotEmpty() && endTimeText.isNotEmpty() && (!needWeight || weight.isNotEmpty())){
                // A coupon published on CHOOSE_COUPON is picked up by the observer registered
                // further down.
                startActivity<MyCouponsActivity>("isChoose" to true)
            }else{
                toast("请完善订单信息")
            }

        }
        tv_agreement.clickWithTrigger {
            hideSoftInput(this)
            AgreementActivity.launch(this,3)
        }
        tv_confirm.clickWithTrigger {
            hideSoftInput(this@ConfirmOrderActivity)
            val isCheck = checkbox.isChecked
            val weight = et_weight.text.toString().trim()
            // The extra-demand input; the demand from the intent is sent separately as serviceNote.
            val extraDemand = et_additional_demand.text.toString().trim()
            val orderRemark = et_order_remark.text.toString().trim()
            val endTimeText = tv_end_time.text.toString().trim()
            val startTimeText = tv_start_time.text.toString().trim()
            val destAddress = tv_address.text.toString().trim()
            val destAddressDetail = et_address_detail.text.toString().trim()
            // The checks run in a fixed order and stop at the first failure, so only one toast
            // shows: agreement, start, end, quantity, then the two destination fields.
            if (!isCheck){
                toast("请阅读并同意用工协议")
                return@clickWithTrigger
            }
            if (startTimeText.isEmpty()){
                toast("请选择用工开始时间")
                return@clickWithTrigger
            }
            if (endTimeText.isEmpty()){
                toast("请选择用工结束时间")
                return@clickWithTrigger
            }
            var needWeight = true
            when (homeItemBean?.unitName) {
                "小时" -> {
                    needWeight = false
                }
                "" -> {
                    needWeight = false
                }
                null -> {
                    needWeight = false
                }
            }
            if (needWeight && weight.isEmpty()){
                toast("请设置单位数量")
                return@clickWithTrigger
            }
            if (homeItemBean!=null && homeItemBean?.isAddress==1){
                if (destAddress.isEmpty()){
                    toast("请选择当前地址")
                    return@clickWithTrigger
                }
                if (destAddressDetail.isEmpty()){
                    toast("请输入具体地址")
                    return@clickWithTrigger
                }
            }
            // Each !! read throws NullPointerException if its value is missing, which ends the
            // click before any request is sent. These reads are the user mobile, skill unit,
            // service address, skill id, area, skill name, address id and coupon id.
            val map = HashMap<String, Any?>()
            map.put("token", LoginUtils.getToken())
            map.put("serBeginTime", startTimeText)
            map.put("serEndTime", endTimeText)
            map.put("contactPhone", LoginUtils.getUserInfo()?.mobile!!)
            map.put("extraDescribe", extraDemand)
            map.put("remarks", orderRemark)
            map.put("skillUnit", homeItemBean?.skillUnit!!)
            if (weight.isNotEmpty()){
                map.put("skillAmount", weight)
            }
            map.put("serviceNote", demand)
            map.put("serviceAddress", addressMapInfoBean?.locationAddress!!)
            map.put("skillId",homeItemBean?.skillId!!)
            map.put("area",homeItemBean?.area!!)
            map.put("skillName",homeItemBean?.skillName!!)
            map.put("addressId",addressMapInfoBean?.id!!)
            map.put("unitName",homeItemBean?.unitName ?: "")
            if (homeItemBean?.isAddress==1) { //需要选择目的地
                map.put("destAddress", destAddress)
                map.put("destAddressDetail", destAddressDetail)
            }
            if (coupon!=null){
                map.put("couponId", coupon?.id!!)

            }
            // On success, data is serialised back to JSON and parsed as ConfirmOrderInitBean; null
            // data hands null to PayActivity. This screen then finishes, so going back from
            // payment skips it.
            Net.post(mContext,
                UrlUtils.confirmOrderInit,
                map,
                object : Net.Callback(mContext, true) {
                    override fun onSuccess(data: Any?, info: String?) {
                        val orderInitBean =
                            if (data != null) GsonUtils.INSTANCE.fromJson(
                                data.toJson(),
                                ConfirmOrderInitBean::class.java
                            ) else null
                        startActivity<PayActivity>("ConfirmOrderInitBean" to orderInitBean)
                        finish()
                    }
                    override fun onError(apiException: Throwable?) {
                    }
                })
        }

        clickListener()
        // Both observers use this activity as lifecycle owner. A new coupon replaces the previous
        // one and triggers a price request with its id. If that request fails, calOrderTotalFee
        // drops the coupon again.
        LiveEventBus.get<CouponListBean.Coupon>("CHOOSE_COUPON").observe(this,
            Observer <CouponListBean.Coupon>{
                tv_coupon.text = it.name
                coupon = it
                calOrderTotalFee()
            })
        // The text placed in tv_address here is what tv_confirm sends as destAddress.
        LiveEventBus.get<String>("confirm_order_choose_address").observe(this,
            Observer <String>{
                tv_address.text = it
            })
    }

    /**
     * Fee details are fetched only on this tap; getOrderMasterDetailFee has no other caller.
     */
    private fun clickListener() {
        tv_mingxi.setOnClickListener {
            getOrderMasterDetailFee()
        }
    }

    /**
     * Created on first use, which is the attachView call in initView; onDestroy detaches it.
     */
    val mPresenter by lazy {
        ConfirmOrderPresenter(
            mContext
        )
    }

    override fun initData() {
    }
    override fun layoutId(): Int {
        return R.layout.activity_confirm_order
    }

    override fun onFail(msg: String) {
    }

    companion object {
        /**
         * Starts this screen with the four extras that initView reads. startTime has to be in
         * yyyy-MM-dd HH:mm form for the pickers to parse it.
         */
        fun launch(
            context: Context,
            demand: String,
            addressMapInfoBean: AddressMapInfoBean,
            startTime: String,
            homeItemBean: HomeItemBean
        ) {
            context.startActivity<ConfirmOrderActivity>(
                "demand" to demand,
                "addressMapInfoBean" to addressMapInfoBean,
                "startTime" to startTime,
                "homeItemBean" to homeItemBean
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * 获取选择器的数据
     */
    private val options1Items = arrayListOf<String>()
    /**
     * Entry i of options2Items holds the hour list for day i of options1Items, and
     * options3Items[i][j] holds the minute list for that hour. All three must be rebuilt together
     * to keep the indexes aligned.
     */
    private val options2Items = arrayListOf<ArrayList<String>>()
    private val options3Items = arrayListOf<ArrayList<ArrayList<String>>>()

    /**
     * Fills the three picker levels from a base time: startTimeNow itself for a start pick, or 30
     * minutes later for an end pick. The days are 今天 when the base still has a slot that date,
     * then 明天 and 后天. Only 今天 is trimmed; the other days list every hour 00–23, each with minutes
     * 00–50 in steps of 10.
     */
    fun getPickerData(isStart: Boolean, startTimeNow: String){
        // parse throws ParseException when startTimeNow does not begin in yyyy-MM-dd HH:mm form,
        // an empty string included.
        var startTimeNowDate = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTimeNow)
        var startTimeNowCalender = Calendar.getInstance()
        startTimeNowCalender.time = startTimeNowDate
        // The unshifted date is kept so the check below can tell when the 30-minute shift crosses
        // midnight.
        var unshiftedTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTimeNowCalender.time)
        if (!isStart){  //选择结束时间
            startTimeNowCalender.add(Calendar.MINUTE, 30) //分钟+30
        }
        var shiftedTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTimeNowCalender.time)
        var dateAndClock = QTUtils.stringToList(shiftedTime, " ")
        var clock = dateAndClock.get(1)  //16:32
        var hourAndMinute = QTUtils.stringToList(clock, ":")
        var hourLater = hourAndMinute.get(0)
        var minuteLater = hourAndMinute.get(1)
        options1Items.clear()
        options2Items.clear()
        options3Items.clear()
        // "今天" is offered only while the shifted time is still on the same date and leaves a slot
        // today. For the end picker, a start of 23:40 moves the base past midnight, and a base of
        // 23:55 has no slot left, so only 明天 and 后天 remain.
        if (QTUtils.stringToList(unshiftedTime, " ")[0] == QTUtils.stringToList(shiftedTime, " ")[0]
            && !(hourLater.toInt() == 23 && minuteLater.toInt() > 50)){
            options1Items.add("今天")
        }
        options1Items.add("明天")
        options1Items.add("后天")
        for (i in 0 until options1Items.size){
            val hours : ArrayList<String> = ArrayList()
            if (options1Items[i] == "今天"){
                // Hours before the base hour are dropped. The base hour itself is also dropped
                // when its minute is over 50, because no 10-minute slot is left in it. A base of
                // 16:32 gives hours 16–23, and 16:55 gives 17–23.
                for (j in 0 until 24){
                    if (j == hourLater.toInt()){
                        if (minuteLater.toInt() > 50){
                            continue
                        }
                    }
                    if (j < hourLater.toDouble()){
                        continue
                    }
                    if (j<10){
                        hours.add("0${j}")
                    }else{
                        hours.add("${j}")
                    }
                }
            }else{
                for (j in 0 until 24){
                    if (j<10){
                        hours.add("0${j}")
                    }else{
                        hours.add("${j}")
                    }
                }
            }
            options2Items.add(hours)
        }
        for (i in 0 until options2Items.size){
            val minutesOfHours: ArrayList<ArrayList<String>> = ArrayList()
            for (j in 0 until options2Items[i].size){
                val minutes: ArrayList<String> = ArrayList()
                if (options1Items[i] == "今天"){
                    // j==0 is the first hour listed for today. If the base minute is over 50, that
                    // hour is already the next one and gets every slot. Otherwise only slots not
                    // before the base minute remain: 16:32 leaves 40 and 50, 16:30 leaves 30, 40
                    // and 50, and 16:00 leaves all six.
                    if (j==0){
                        for (k in 0 until 60 step 10){
                            if (minuteLater.toDouble() >50){
                                if (k<10){
                                    minutes.add("0${k}")
                                }else{
                                    minutes.add("${k}")
                                }
                            }else{
                                if (k<minuteLater.toDouble()){
                                    continue
                                }
                                if (k<10){
                                    minutes.add("0${k}")
                                }else{
                                    minutes.add("${k}")
                                }
                            }
                        }
                    }else{
                        for (k in 0 until 60 step 10){
                            if (k < 10){
                                minutes.add("0${k}")
                            }else{
                                minutes.add("${k}")
                            }
                        }
                    }
                }else{
                    for (k in 0 until 60 step 10){
                        if (k < 10){
                            minutes.add("0${k}")
                        }else{
                            minutes.add("${k}")
                        }
                    }
                }

                minutesOfHours.add(minutes)
            }

            options3Items.add(minutesOfHours)
        }

    }

    /**
     * 显示自定义样式的选择器
     */
    fun initCustomOptionPicker(isStart: Boolean, title: String, tv: TextView) {
        //条件选择器
        pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            var day = options1Items[options1].trim()
            // The date comes from the current clock plus 0, 1 or 2 days by label, not from the
            // base time used to build the lists. Picking 明天, 15, 30 on device date D gives D+1
            // 15:30.
            var calendar = Calendar.getInstance()
            when (day) {
                "明天" -> {
                    calendar.add(Calendar.MINUTE, 1440)
                }
                "后天" -> {
                    calendar.add(Calendar.MINUTE, 2880)
                }
            }
            var date = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            var tx = "${date} ${options2Items[options1].get(options2)}:${options3Items[options1].get(options2).get(options3)}"
            Log.e("TAG",tx)
            // A start pick is checked against now and endTime only once an end exists; before that
            // it is stored as is.
            if (isStart){  //选择开始时间
                if (endTime.length>0){ //要根据结束时间做判断
                    val now = Date().time
                    val endMillis = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTime).time
                    val startMillis = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(tx).time
                    if (startMillis<now){
                        toast("开始时间不能早于当时间")
                        return@OnOptionsSelectListener
                    }
                    if(startMillis>endMillis){
                        toast("开始时间不能晚于结束时间")
                        return@OnOptionsSelectListener
                    }
                    this.startTime = tx
                    tv.text = tx
                    calOrderTotalFee()
                }else{
                    this.startTime = tx
                    tv.text = tx
                }
            }else{   //选择结束时间
                // An end pick must be no earlier than now and no earlier than the stored
                // startTime. Equal times pass both checks.
                val now = Date().time
                val endMillis = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(tx).time
                val startMillis = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime).time
                if (endMillis<now){
                    toast("结束时间不能早于当时间")
                    return@OnOptionsSelectListener
                }
                if(startMillis>endMillis){
                    toast("开始时间不能晚于结束时间")
                    return@OnOptionsSelectListener
                }
                this.endTime = tx
                tv.text = tx
                calOrderTotalFee()
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
                val tvTitle =v.findViewById(R.id.tv_title) as TextView
                // The custom layout supplies its own buttons. Confirm calls returnData, which
                // hands the current wheel positions to the select listener above. The picker is
                // then dismissed even if the listener rejected the pick.
                tvTitle.text = title
                val tvConfirm = v.findViewById(R.id.tv_confirm) as TextView
                val ivCancel =v.findViewById(R.id.image_cancel) as ImageView
                tvConfirm.setOnClickListener {
                    pvOptions?.returnData()
                    pvOptions?.dismiss()
                }
                ivCancel.setOnClickListener { pvOptions?.dismiss() }
            })
            .setContentTextSize(18) //设置滚轮文字大小
            .setDividerColor(Color.parseColor("#e2e2e2")) //设置分割线的颜色
            .setSelectOptions(0, 0, 0) //设置默认选中项
            .setBgColor(Color.WHITE)
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "点", "分") //设置选择的三级单位
            .setLineSpacingMultiplier(2f) //设置两横线之间的间隔倍数
            .setOutSideCancelable(false)//点击外部dismiss default true
            .setOutSideColor(Color.parseColor("#33000000"))
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                //返回的分别是三个级别的选中位置
            })
            .build<Any>()
        // setPicker receives the same shared lists that the select listener later indexes by
        // position.
        pvOptions?.setPicker(options1Items, options2Items, options3Items)
    }

    /**
     * 用户选择优惠券时需要重新计算价格
     */
    private fun calOrderTotalFee(){
        // Without both time texts this does nothing, and the quantity is sent only when typed. On
        // success the price text is the response data as a string. A failure clears the coupon, so
        // the next price request carries no coupon id.
        var weight = et_weight.text.toString().trim()
        var endTimeText = tv_end_time.text.toString().trim()
        var startTimeText = tv_start_time.text.toString().trim()
        if (startTimeText.isNotEmpty() && endTimeText.isNotEmpty()){
            val map = HashMap<String, Any?>()
            map.put("token", LoginUtils.getToken())
            map.put("serBeginTime", startTimeText)
            map.put("serEndTime", endTimeText)
            if (weight.isNotEmpty()){
                map.put("skillAmount", weight)
            }
            map.put("area",homeItemBean?.area!!)
            map.put("skillId",homeItemBean?.skillId!!)
            if (coupon!=null){
                map.put("couponId",coupon!!.id!!)
            }
            Net.post(
                mContext,
                UrlUtils.calOrderTotalFee,
                map,
                object : Net.Callback(mContext, false) {
                    override fun onSuccess(data: Any?, info: String?) {
                        tv_price.text = data.toString()
                    }
                    override fun onError(apiException: Throwable?) {
                        tv_coupon.text = ""
                        coupon = null
                    }
                })
        }
    }
    /**
     * 获取用工费用明细
     */
    private fun getOrderMasterDetailFee(){
        // Sends the same parameters as calOrderTotalFee but asks for the fee breakdown, which is
        // parsed into OrderMasterDetailFeeBean and shown on a new screen. Without both times it
        // only shows a toast.
        var weight = et_weight.text.toString().trim()
        var endTimeText = tv_end_time.text.toString().trim()
        var startTimeText = tv_start_time.text.toString().trim()
        if (startTimeText.isNotEmpty() && endTimeText.isNotEmpty()){
            val map = HashMap<String, Any?>()
            map.put("token", LoginUtils.getToken())
            map.put("serBeginTime", startTimeText)
            map.put("serEndTime", endTimeText)
            if (weight.isNotEmpty()){
                map.put("skillAmount", weight)
            }
            map.put("area",homeItemBean?.area!!)
            map.put("skillId",homeItemBean?.skillId!!)
            if (coupon!=null){
                map.put("couponId",coupon!!.id!!)
            }
            Net.post(
                mContext,
                UrlUtils.getOrderMasterDetailFee,
                map,
                object : Net.Callback(mContext, true) {
                    override fun onSuccess(data: Any?, info: String?) {
                        val feeDetail =
                            if (data != null) GsonUtils.INSTANCE.fromJson(
                                data.toJson(),
                                OrderMasterDetailFeeBean::class.java
                            ) else null
                        FeiYongMingXiActivity.launch(this@ConfirmOrderActivity, feeDetail)
                    }
                    override fun onError(apiException: Throwable?) {
                    }
                })
        }else{
            toast("请完善订单信息")
        }
    }

}

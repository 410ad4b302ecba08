/*
 * Shows the detail screen for one order and lets the customer act on it according to the order's
 * status. initView reads the order number from the intent and wires the info list, the chat icon,
 * the bottom buttons and an ORDER_OPTIONS bus observer. initData then requests the detail with the
 * login token. Each successful response is parsed into an OrderInfoBean, stored in infoBean and
 * passed to setupOrderInfo, which rebuilds the info rows, the fee and comment lists and the
 * status-driven buttons. Buttons dispatch by their displayed label, and the cancel and complete
 * requests end by broadcasting ORDER_OPTIONS and reloading the same detail.
 */
package com.dorromex.product.ui.order.orderList.orderDetail

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.ConfirmOrderInitBean
import com.dorromex.product.bean.OrderInfoBean
import com.dorromex.product.event.OrderOptionsEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.chat.ChatActivity
import com.dorromex.product.ui.order.comment.AddCommentActivity
import com.dorromex.product.ui.order.eWaiFeiYong.EWaiFeiYongActivity
import com.dorromex.product.ui.order.jubao.TouSuJuBaoActivity
import com.dorromex.product.ui.pay.PayActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.getNoMoreThanTwoDigits
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.dorromex.product.utils.oss.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.getString
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.isEmpty
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.visible
import com.mufeng.utils.ext.startActivity
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseKActivity(), OrderDetailContract.View {
    // Created on first access. initView attaches this view to it and onDestroy detaches it, so
    // presenter callbacks are expected only between those two calls.
    val mPresenter: OrderDetailPresenter by lazy { OrderDetailPresenter(mContext) }
    lateinit var adapter: OrderDetailItemAdapter
    // This same list instance is handed to OrderDetailItemAdapter, so rows added or cleared here
    // appear after notifyDataSetChanged without building a new adapter.
    var dataArr = arrayListOf<OrderDetailItemBean>()
    // Empty until initView reads it from the intent; every request and every screen launched from
    // here uses this value.
    private var orderNum: String = ""
    override fun layoutId(): Int = R.layout.activity_order_detail
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun initView() {
        mPresenter.attachView(this)
        // Must run before initData, which sends this number in the first detail request.
        orderNum = intent.getString("orderNum")
        head_title_tv.text = "订单详情"

        head_back_ly.setOnClickListener({
            finish()
        })

        // The adapter is built once around dataArr; later reloads only change the list contents.
        adapter = OrderDetailItemAdapter(dataArr)
        order_info_recycler_view.layoutManager =
            LinearLayoutManager(mContext)                         //设置布局管理器
        order_info_recycler_view.adapter = adapter

        // Before the first detail response arrives, infoBean is null, so the chat screen then
        // receives a null name.
        ivChat.clickWithTrigger {
            startActivity<ChatActivity>(
                "name" to infoBean?.serviceInfo?.nickname,
                "orderNum" to orderNum
            )
        }


        // Any event on this key reloads the detail for the current order, whatever its payload;
        // the observation is bound to this activity's lifecycle.
        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS").observe(this) {
            getOrderInfo(orderNum)
        }

        clickListener()
    }

    // The left, center and right buttons share one dispatcher keyed on their current text, which
    // setupOrderInfo rewrites for each status.
    private fun clickListener() {
        click_button_left.setOnClickListener {
            itemChildClickListener(click_button_left.text.toString())
        }

        click_button_center.setOnClickListener {
            itemChildClickListener(click_button_center.text.toString())
        }

        click_button_right.setOnClickListener {
            itemChildClickListener(click_button_right.text.toString())
        }
    }

    private fun itemChildClickListener(clickType: String) {

        // Labels must match the texts set in setupOrderInfo's status block exactly. Any label with
        // no branch here, such as a layout default, does nothing because the when has no else.
        when (clickType) {
            "投诉/举报" -> {
                startActivity<TouSuJuBaoActivity>(
                    "orderNum" to orderNum
                )
            }
            "取消订单" -> {
                // Cancellation reaches the server only after the user confirms this dialog.
                XPopup.Builder(this)
                    .asConfirm("温馨提示", "是否取消此订单? ",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                cancelOrderInfo()
                            }
                        })
                    .show()
            }
            "立即支付" -> {
                // Passes the last loaded feeTotal, which is null if no detail has arrived yet,
                // together with type 0.
                startActivity<PayActivity>(
                    "ConfirmOrderInitBean" to ConfirmOrderInitBean(
                        infoBean?.orderInfo?.feeTotal,
                        orderNum = orderNum
                    ),
                    "type" to 0
                )
            }
            "确认已服务" -> {
                // Completion follows the same confirm-then-request pattern as cancellation.
                XPopup.Builder(this)
                    .asConfirm("温馨提示", "是否确认已服务? ",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                orderComplete()
                            }
                        })
                    .show()
            }
            "评价" -> {
                startActivity<AddCommentActivity>(
                    "orderNum" to orderNum
                )
            }
            "额外费用" -> {
                startActivity<EWaiFeiYongActivity>(
                    "orderNum" to orderNum
                )
            }
        }

    }

    // Only appends to dataArr; the caller must call adapter.notifyDataSetChanged afterwards, as
    // setupOrderInfo does once after adding all rows.
    fun addOrderDetialInfo(title: String, detail: String) {
        val item = OrderDetailItemBean()
        item.title = title
        item.detail = detail
        dataArr.add(item)
    }

    override fun initData() {
        getOrderInfo(orderNum)
    }

    // Failure path: closes the loading dialog before showing the message.
    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    //获取订单详情信息
    private fun getOrderInfo(orderNum: String?) {
        // The body carries the login token and the order number; cancelOrderInfo and orderComplete
        // send the same two keys.
        val map = mutableMapOf<String, Any?>()
        map["token"] = LoginUtils.getToken()
        map["orderNum"] = orderNum
        Net.post(mContext, UrlUtils.getOrderMasterDetail, map, object : Net.Callback(
            mContext, true
        ) {
            override fun onSuccess(t: Any?, info: String?) {
                // The response object is serialized back to JSON and parsed into OrderInfoBean; a
                // null payload yields null.
                val data: OrderInfoBean? = if (t != null) {
                    GsonUtils.INSTANCE.fromJson(t.toJson(), OrderInfoBean::class.java)
                } else {
                    null
                }
                // Assigned before the null check, so a null payload clears infoBean while the
                // views keep showing the previous data.
                infoBean = data
                if (data == null) {
                    return
                }
                setupOrderInfo(data)
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }

    // Holds the last parsed detail, which the chat icon and the pay button read.
    private var infoBean: OrderInfoBean? = null

    // Rebuilds every section from one response so it can run repeatedly: the info rows are cleared
    // first, and each comment grid adds its spacing only once.
    @SuppressLint("SetTextI18n")
    private fun setupOrderInfo(data: OrderInfoBean) {
        val extraFees = data.extradeFeeInfo
        val orderInfo = data.orderInfo
        val serviceAddress = data.serviceAddress
        val serviceInfo = data.serviceInfo
        val customerCommentInfo = data.customerCommentInfo
        val workerCommentInfo = data.workerCommentInfo
        // The string template renders a missing contact name as the text "null" rather than
        // leaving it blank.
        findViewById<TextView>(R.id.tvName).text = "${serviceAddress?.contactName}"
        tvPhone.text = serviceAddress?.contactPhone
        tvAddress.text = serviceAddress?.serviceAddress
        // The destination row is shown only when isAddress is 1.
        if (data.serviceAddress?.isAddress == 1) {
            llDestAddress.visible()
            tvDestAddress.text = data.serviceAddress?.destAddress
        } else {
            llDestAddress.gone()
        }

        // A missing status counts as 0, which keeps the worker block hidden. The status switch at
        // the end sets this block's visibility again and hides it for statuses above 5, even
        // though those pass this check.
        val orderStatus = orderInfo?.orderStatus ?: 0
        if (orderStatus >= 2) {
            llWorkerInfo.visible()
            rivWorkerAvatar.loadHeadImage(serviceInfo?.avatar)
            tvWorkerName.text = serviceInfo?.nickname
            tvWorkerPhone.text = serviceInfo?.phone
        } else {
            llWorkerInfo.gone()
        }
        //服务信息
        tvServiceContent.text = serviceInfo?.serviceNote
        // The two times are joined with a hyphen, and a missing time prints as "null" on its side.
        tvServiceTime.text = "${serviceInfo?.serBeginTime}-${serviceInfo?.serEndTime}"
        // A null extraDescribe makes this comparison false, so only an empty string hides the
        // remark row; a null value shows the row with no text.
        if (serviceInfo?.extraDescribe?.isEmpty() == true) {
            llRemark.gone()
        } else {
            llRemark.visible()
            tvRemark.text = serviceInfo?.extraDescribe
        }

        //订单信息
        tvOrderStatus.text = when (orderInfo?.orderStatus) {
            0 -> "待支付"
            1 -> "待接单"
            2 -> "进行中"
            3 -> "进行中"
            4 -> "已完成"
            5 -> "进行中"
            else -> "已取消"
        }
        tvOrderMoney.text = "¥${getNoMoreThanTwoDigits(orderInfo?.feeTotal)}"
        // Cleared first so that a reload triggered by an event does not append a second copy of
        // the rows.
        dataArr.clear()
        addOrderDetialInfo("订单编号:", orderInfo?.orderNum.toString())                  //订单编号
        addOrderDetialInfo("下单时间:", orderInfo?.createTime.toString())
        // This assumes orderInfo and its orderStatus are present, because a null here throws.
        // Unpaid orders (status 0) and statuses outside 1..8 show no payment rows.
        if (orderInfo?.orderStatus!! in 1..8) {
            // For example, status 3 with payType "2" adds "支付方式:" as "微信支付" plus the pay time. Any
            // payType other than "1" or "2", including null, reads "线下支付".
            val payText = when (orderInfo?.payType) {
                "1" -> "支付宝"
                "2" -> "微信支付"
                else -> "线下支付"
            }
            addOrderDetialInfo("支付方式:", payText)
            addOrderDetialInfo("支付时间:", orderInfo?.payTime.toString())
        }
        // These three fee rows are added for every status, and the coupon amount is shown as a
        // deduction.
        addOrderDetialInfo(
            "服务费用:",
            "￥${getNoMoreThanTwoDigits(orderInfo?.orderMoney)}"
        )
        addOrderDetialInfo(
            "额外费用:",
            "￥${getNoMoreThanTwoDigits(orderInfo?.visitMoney)}"
        )
        addOrderDetialInfo(
            "优惠券抵扣:",
            "-￥${getNoMoreThanTwoDigits(orderInfo?.couponMoney)}"
        )

        adapter.notifyDataSetChanged()
        // Extra fees get a new adapter and layout manager on each reload; a null or empty list
        // hides the section.
        if (extraFees?.isNotEmpty() == true) {
            rvEWai.visible()
            val eWaiFeiYongAdapter = EWaiFeiYongAdapter(extraFees as MutableList<OrderInfoBean.ExtradeFeeInfo>)
            rvEWai.layoutManager =
                LinearLayoutManager(mContext)
            rvEWai.adapter = eWaiFeiYongAdapter
        } else {
            rvEWai.gone()
        }
        if (workerCommentInfo == null) {
            llWorkerComment.gone()
        } else {
            llWorkerComment.visible()
            // The score is converted to a float for the rating bar.
            simpleRatingBarWorker.rating = workerCommentInfo.commentScore?.toFloat()!!
            tvWorkerCommentContent.text = workerCommentInfo.commentContent
            if (workerCommentInfo.commentImg.isNullOrEmpty()) {
                rvWorkerImage.gone()
            } else {
                rvWorkerImage.visible()
                val mAdapter = CommentImageAdapter(workerCommentInfo.commentImg as MutableList<String>)
                // preview the tapped comment image
                mAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
                    val medias = mAdapter.data.map { LocalMedia().apply { path = it } }
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).imageEngine(GlideEngine).openExternalPreview(position, medias)
                })
                // A three-column grid, replaced on every reload.
                rvWorkerImage.layoutManager =
                    GridLayoutManager(
                        mContext,
                        3
                    )
                // One spacing decoration, however often the detail reloads.
                if (rvWorkerImage.itemDecorationCount == 0) rvWorkerImage.addItemDecoration(
                    GridSpacingItemDecoration(3, 30, false)
                )
                rvWorkerImage.adapter = mAdapter
            }
        }
        // The customer comment mirrors the worker comment block above, using its own views.
        if (customerCommentInfo == null) {
            llCustomComment.gone()
        } else {
            llCustomComment.visible()
            simpleRatingBarCustom.rating = customerCommentInfo.commentScore?.toFloat()!!
            tvCustomCommentContent.text = customerCommentInfo.commentContent
            if (customerCommentInfo.commentImg.isNullOrEmpty()) {
                rvCustomImage.gone()
            } else {
                rvCustomImage.visible()
                val mAdapter = CommentImageAdapter(customerCommentInfo.commentImg as MutableList<String>)

                // preview the tapped comment image
                mAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
                    val medias = mAdapter.data.map { LocalMedia().apply { path = it } }
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).imageEngine(GlideEngine).openExternalPreview(position, medias)
                })
                rvCustomImage.layoutManager =
                    GridLayoutManager(
                        mContext,
                        3
                    )
                // One spacing decoration, however often the detail reloads.
                if (rvCustomImage.itemDecorationCount == 0) rvCustomImage.addItemDecoration(
                    GridSpacingItemDecoration(3, 30, false)
                )
                rvCustomImage.adapter = mAdapter
            }
        }
        // The total uses totalMoney, while the header amount above uses feeTotal.
        tvTotalMoney.text = "¥${getNoMoreThanTwoDigits(orderInfo?.totalMoney)}"
        // Has the final say on the center and right buttons and the worker block. For example,
        // status 0 shows "取消订单" and "立即支付", status 1 shows only "取消订单", and status 2 shows
        // neither; the left button is never changed here.
        when (orderInfo?.orderStatus) {
            0 -> {
                click_button_center.visible()
                click_button_right.visible()
                click_button_center.text = "取消订单"
                click_button_right.text = "立即支付"
                llWorkerInfo.gone()
            }
            1 -> {
                click_button_center.visible()
                click_button_right.gone()
                click_button_center.text = "取消订单"

                llWorkerInfo.gone()
            }
            2 -> {
                click_button_center.gone()
                click_button_right.gone()

                llWorkerInfo.visible()
            }

            3 -> {
                click_button_center.visible()
                click_button_right.gone()
                click_button_center.text = "额外费用"
                llWorkerInfo.visible()
            }
            5 -> {
                click_button_center.visible()
                click_button_right.gone()
                click_button_center.text = "确认已服务"
                llWorkerInfo.visible()
            }
            4 -> {
                // A finished order offers a complaint only while customerComplainStatus is 0 and a
                // review only while customerCommentStatus is 0; any other value hides that button.
                if (orderInfo?.customerComplainStatus == 0) {
                    click_button_center.visible()
                    click_button_center.text = "投诉/举报"
                } else {
                    click_button_center.gone()
                }
                if (orderInfo?.customerCommentStatus == 0) {
                    click_button_right.visible()
                    click_button_right.text = "评价"
                } else {
                    click_button_right.gone()
                }
                llWorkerInfo.visible()
            }
            else -> {
                // Cancelled and unknown statuses hide both action buttons and the worker block.
                click_button_center.gone()
                click_button_right.gone()
                llWorkerInfo.gone()
            }
        }

    }

    // Called only from the confirm dialog in itemChildClickListener.
    private fun cancelOrderInfo() {
        val map = mutableMapOf<String, Any?>()
        map["token"] = LoginUtils.getToken()
        map["orderNum"] = orderNum
        Net
            .post(
                mContext,
                UrlUtils.cancelOrderInfo,
                map,
                object : Net.Callback(
                    mContext,
                    true
                ) {
                    override fun onSuccess(t: Any?, info: String?) {
                        // Shows the message the server returned.
                        toast(info.toString())
                        // Notifies other observers of the change. This activity's own observer in
                        // initView also reloads on this post, in addition to the direct call
                        // below.
                        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                            .post(OrderOptionsEvent(0, 1))
                        getOrderInfo(orderNum)
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
    }

    private fun orderComplete() {
        val map = mutableMapOf<String, Any?>()
        map["token"] = LoginUtils.getToken()
        map["orderNum"] = orderNum
        Net
            .post(
                mContext,
                UrlUtils.orderComplete,
                map,
                object : Net.Callback(
                    mContext,
                    true
                ) {
                    override fun onSuccess(t: Any?, info: String?) {
                        // Same flow as cancellation, except that the event's second value is 3
                        // instead of 1.
                        toast(info.toString())
                        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                            .post(OrderOptionsEvent(0, 3))
                        getOrderInfo(orderNum)
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
    }


}

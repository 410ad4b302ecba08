/*
 * Shows one tab of a paginated order list and handles the actions on each order. The tab number
 * passed to getInstance becomes type, which is sent as orderStatus in every list request and is
 * also used to tag and filter OrderOptionsEvent broadcasts. getOrderList posts the current page p
 * and hands the result to setupData, which fills dataArr through adapter. Row buttons either open
 * another activity or confirm and call cancelOrderInfo or orderComplete. Those two update the row
 * and broadcast on "ORDER_OPTIONS" so that other tabs reload. initView has to run before any
 * request, because the callbacks use adapter and the refresh layout.
 */
package com.dorromex.product.ui.order.orderList

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKFragment
import com.dorromex.product.bean.ConfirmOrderInitBean
import com.dorromex.product.bean.OrderListBean
import com.dorromex.product.event.OrderOptionsEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.chat.ChatActivity
import com.dorromex.product.ui.order.comment.AddCommentActivity
import com.dorromex.product.ui.order.eWaiFeiYong.EWaiFeiYongActivity
import com.dorromex.product.ui.order.jubao.TouSuJuBaoActivity
import com.dorromex.product.ui.order.orderList.orderDetail.OrderDetailActivity
import com.dorromex.product.ui.pay.PayActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.widget.setEmptyData
import com.dorromex.product.utils.ext.widget.setupData
import com.dorromex.product.utils.ext.widget.PAGE_SIZE
import com.lxj.xpopup.XPopup
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.removeAllAnimation
import com.mufeng.utils.ext.startActivity
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class OrderListFragment: BaseKFragment(), OrderListContract.View {

	override fun onFail(msg: String) {
	}

	override fun getLayoutId(): Int = R.layout.fragment_order_list

	val mPresenter by lazy {
		OrderListPresenter(mContext)
	}

	companion object {
		/**
		 * The tab is stored under the "tab" key, which is the only key initView reads. A fragment
		 * created without this factory throws at the arguments!! read.
		 */
		fun getInstance(tab: Int): OrderListFragment {
			val frg = OrderListFragment()
			val bundle = Bundle()
			bundle.putInt("tab", tab)
			frg.arguments = bundle
			return frg
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Detaches the view that initView attached, so the presenter stops referring to this
		// fragment once it is destroyed.
		mPresenter.detachView()
	}

	/**
	 * Holds the tab number. It is the orderStatus filter, the type put on broadcast events, and is
	 * forwarded to PayActivity.
	 */
	private var type = 0

	var dataArr = arrayListOf<OrderListBean.OrderList>()
	lateinit var adapter: OrderListItemAdapter

	override fun initView() {
		mPresenter.attachView(this)

		type = arguments!!.getInt("tab")

		requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener{
			override fun onRefresh(it: RefreshLayout) {
				// A pull-to-refresh restarts at page 1. showLoading is not set back to true
				// anywhere, so every request after the first user gesture passes false to
				// Net.Callback.
				p = 1
				showLoading = false
				getOrderList()
			}
		})
		requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
			override fun onLoadMore(it: RefreshLayout) {
				// p is incremented before the request, so setupData receives the number of the
				// page being loaded, for example 2 after the first load-more.
				p++
				showLoading = false
				getOrderList()
			}
		})

		adapter = OrderListItemAdapter(dataArr)
		requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
		requireView().findViewById<RecyclerView>(R.id.recycler_view).removeAllAnimation()
		requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
		adapter.setEmptyData()

		// Only the views registered here trigger onItemChildClick. ivChat is handled first, and
		// the three buttons are told apart by their text.
		adapter.addChildClickViewIds(R.id.click_button_left, R.id.click_button_center, R.id.click_button_right, R.id.ivChat)
		adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
			override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
				// Reads the item from the fragment's typed adapter field rather than the
				// callback's wildcard adapter, so that orderNum and feeTotal can be accessed.
				val item = this@OrderListFragment.adapter.getItem(position)
				if (view.id == R.id.ivChat) {
					startActivity<ChatActivity>("orderNum" to item.orderNum)
					return
				}
				// The action buttons are identified by their label
				when((view as TextView).text) {
					"取消订单" -> {
						XPopup.Builder(requireContext())
							.asConfirm("取消订单", "是否取消此订单? "
							) {
								cancelOrderInfo(item.orderNum!!, position)
							}
							.show()
					}
					"立即支付" -> {
						startActivity<PayActivity>(
							"ConfirmOrderInitBean" to ConfirmOrderInitBean(item.feeTotal, orderNum = item.orderNum),
							"type" to type
						)
					}
					"额外费用" -> {
						startActivity<EWaiFeiYongActivity>(
							"orderNum" to item.orderNum
						)
					}
					"确认已服务" -> {
						XPopup.Builder(requireContext())
							.asConfirm("温馨提示", "是否确认已服务? "
							) {
								orderComplete(item.orderNum!!, position)
							}
							.show()
					}
					"投诉/举报" -> {
						startActivity<TouSuJuBaoActivity>(
							"orderNum" to item.orderNum!!
						)
					}
					"评价" -> {
						startActivity<AddCommentActivity>(
							"orderNum" to item.orderNum!!
						)
					}
				}
			}
		})
		adapter.setOnItemClickListener(object : OnItemClickListener {
			override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
				val item = this@OrderListFragment.adapter.getItem(position)
				val intent = Intent(mContext, OrderDetailActivity::class.java)
				intent.putExtra("orderNum", item.orderNum)
				startActivity(intent)
			}
		})

		// Reload when an order was changed from another tab, or on action 2
		LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS").observe(this, Observer<OrderOptionsEvent> {
			// Events posted by this fragment carry its own type with action 1 or 3, so they are
			// ignored here. For example, a type 0 tab that cancels an order posts (0, 1): it
			// ignores its own event, while a type 1 tab reloads from page 1.
			if (it.action == 2 || it.type != type) {
				p = 1
				showLoading = false
				getOrderList()
			}
		})
	}

	private var p = 1
	/**
	 * Passed to Net.Callback as its loading flag. It starts true, so the lazyLoad request uses
	 * true.
	 */
	private var showLoading = true

	/**
	 * The first load of the tab always starts from page 1.
	 */
	override fun lazyLoad() {
		p = 1
		getOrderList()
	}

	private fun getOrderList() {
		val map = mutableMapOf<String, Any>()
		map["token"] = LoginUtils.token
		map["orderStatus"] = type
		map["pageNum"] = p
		map["pageSize"] = PAGE_SIZE

		// canToastError = false keeps list errors silent. The onError branch below still closes
		// out the refresh state.
		Net.post(mContext, UrlUtils.getOrderMasterList, map, object : Net.Callback(mContext, showLoading, canToastError = false) {
			override fun onSuccess(data: Any?, message: String?) {
				// A null data payload gives a null list to setupData. Otherwise the payload is
				// serialised back to JSON and parsed as OrderListBean.
				val bean = if (data != null) GsonUtils.INSTANCE.fromJson(data.toJson(), OrderListBean::class.java) else null
				requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setupData(bean?.list, dataArr, adapter, p)
			}

			override fun onError(apiException: Throwable?) {
				// An empty list is passed on failure, so setupData still runs for the same page p.
				requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setupData(arrayListOf<OrderListBean.OrderList>(), dataArr, adapter, p)
			}
		})
	}

	fun cancelOrderInfo(orderNum: String, position: Int) {
		val map = mutableMapOf<String, Any>()
		map["token"] = LoginUtils.token
		map["orderNum"] = orderNum

		Net.post(mContext, UrlUtils.cancelOrderInfo, map, object : Net.Callback(mContext, true) {
			override fun onSuccess(data: Any?, message: String?) {
				toast(message.toString())
				// On the type -1 tab the row stays and is redrawn with orderStatus 9. On every
				// other tab the row at position is removed.
				if (type != -1)
					adapter.removeAt(position)
				else {
					adapter.getItem(position).orderStatus = 9
					adapter.notifyItemChanged(position)
				}
				// Broadcasts action 1 with this tab's type. This tab ignores it, and every tab
				// with a different type reloads.
				LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS").post(OrderOptionsEvent(type, 1))

			}

			override fun onError(apiException: Throwable?) {
			}
		})
	}

	fun orderComplete(orderNum: String, position: Int) {
		val map = mutableMapOf<String, Any>()
		map["token"] = LoginUtils.token
		map["orderNum"] = orderNum

		Net.post(mContext, UrlUtils.orderComplete, map, object : Net.Callback(mContext, true) {
			override fun onSuccess(data: Any?, message: String?) {
				toast(message.toString())
				// Same handling as cancelOrderInfo, but the status written on the type -1 tab is 4
				// and the broadcast action is 3.
				if (type != -1)
					adapter.removeAt(position)
				else {
					adapter.getItem(position).orderStatus = 4
					adapter.notifyItemChanged(position)
				}
				LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS").post(OrderOptionsEvent(type, 3))
			}

			override fun onError(apiException: Throwable?) {
			}
		})
	}

}

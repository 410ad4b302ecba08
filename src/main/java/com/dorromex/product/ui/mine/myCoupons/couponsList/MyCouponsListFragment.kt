/*
 * Lists the coupons for the tab index it was created with, sending that index as the server's
 * status filter and paging in PAGE_SIZE steps with pull-to-refresh and load-more. The page number
 * p and the showLoading flag are shared by every request path. Tapping a row or its note view
 * shows the coupon's rules. The action view returns the coupon in choose mode on tab 0, opens
 * MainActivity otherwise on tab 0, or claims it on tab 2. A successful claim posts an event that
 * makes tab 0 reload from page 1.
 */
package com.dorromex.product.ui.mine.myCoupons.couponsList

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.MainActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKFragment
import com.dorromex.product.bean.CouponListBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.widget.finishAll
import com.dorromex.product.utils.ext.widget.setEmptyData
import com.dorromex.product.utils.ext.widget.setupData
import com.dorromex.product.utils.ext.widget.PAGE_SIZE
import com.lxj.xpopup.XPopup
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.fillIntentArguments
import com.mufeng.utils.ext.removeAllAnimation
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_base_list.view.*

class MyCouponsListFragment : BaseKFragment(), MyCouponsListContract.View {

    companion object {
        /**
         * Stores tab and isChoose in the arguments, which initView reads back; isChoose defaults
         * to false, so only tab 0 from the activity can enable choose mode.
         */
        fun getInstance(tab: Int, isChoose: Boolean = false): MyCouponsListFragment {
            val fragment = MyCouponsListFragment()
            val bund = Bundle()
            bund.putInt("tab", tab)
            bund.putBoolean("isChoose", isChoose)
            fragment.arguments = bund
            return fragment
        }
    }

    // Created on first use; initView attaches this view before any request is sent.
    val mPresenter: MyCouponsListPresenter by lazy {
        MyCouponsListPresenter(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in initView.
        mPresenter.detachView()
    }



    // Selects both the status sent to the server and which click branch runs.
    private var mNowTab: Int = 0

    lateinit var adapter : MyCouponsListItemAdapter

    override fun onFail(msg: String) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_base_list
    override fun initView() {
        // requireArguments throws when no arguments were set, so instances must come from
        // getInstance.
        isChoose = requireArguments().getBoolean("isChoose", false)
        mPresenter.attachView(this)
        mNowTab = arguments!!.getInt("tab")
        // Refresh restarts at page 1 without the loading dialog.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            p = 1
            showLoading = false
            getCouponList()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // Load-more advances p before the request; onError steps it back if the page fails.
            p += 1
            showLoading = false
            getCouponList()
        }
        // The adapter is built on dataArr, the same list later passed to setupData.
        adapter = MyCouponsListItemAdapter(dataArr,mNowTab)
        requireView().recycler_view.layoutManager = LinearLayoutManager(mContext)
        requireView().recycler_view.removeAllAnimation()
        requireView().recycler_view.adapter = adapter
        adapter.setEmptyData()
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            val data = adapter.getItem(position)
            // The last argument true hides the cancel button, so only the confirm button shows;
            // both callbacks do nothing.
            XPopup.Builder(requireContext())
                .asConfirm(
                    "使用规则",
                    data.note,
                    "",
                    "确认",
                    {
                    },
                    {
                    },
                    true
                )
                .show()
        }
        // Only these two views produce child-click events.
        adapter.addChildClickViewIds(R.id.tv_lingqu,R.id.tv_note)
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            val data = adapter.getItem(position)
            when(view.id){
                R.id.tv_lingqu->{
                    // Tab 1 has no branch, so the action view does nothing on that tab.
                    when(mNowTab){
                        0->{
                            if (isChoose){
                                // Posts the chosen coupon under "CHOOSE_COUPON" and closes the
                                // host activity; observers of that key receive it.
                                LiveEventBus.get<CouponListBean.Coupon>("CHOOSE_COUPON").post(data)
                                requireActivity().finish()
                            }else{
                                val intent = Intent(activity, MainActivity::class.java).fillIntentArguments("index" to 0)
                                // started from a fragment rather than an activity, so a new task is required
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                        }
                        2->{
                            // Claims the coupon by id; the position is kept so the row can be
                            // removed on success.
                            getCustomerCouponInfo(data.id, position)
                        }
                    }

                }
                R.id.tv_note->{
                    XPopup.Builder(requireContext())
                        .asConfirm(
                            "使用规则",
                            data.note,
                            "",
                            "确认",
                            {
                            },
                            {
                            },
                            true
                        )
                        .show()
                }
            }

        }

        // Observed for this fragment's lifecycle in every tab, but only tab 0 reloads, starting at
        // page 1 with the dialog shown; the posted value is ignored.
        LiveEventBus.get<Int>("coupon_received_successfully").observe(this, Observer {
            if (mNowTab == 0)
            {
                p = 1
                showLoading = true
                getCouponList()
            }
        })
    }

    // One-based page number sent as pageNum.
    private var p = 1
    var dataArr = arrayListOf<CouponListBean.Coupon>()
    private var isChoose = false
    override fun lazyLoad() {
        getCouponList()
    }

    // Stays false after a refresh or load-more until the claim event sets it back to true.
    private var showLoading: Boolean = true

    private fun getCouponList() {
        val map = LinkedHashMap<String, Any?>()
        map["token"] = LoginUtils.getToken()
        map["status"] = mNowTab
        map["pageSize"] = PAGE_SIZE
        map["pageNum"] = p

        Net.post(
            mContext, UrlUtils.getCouponList, map, object :
                Net.Callback(mContext, showLoading) {
                override fun onSuccess(data: Any?, info: String?) {
                    // The response is turned back into JSON and parsed as CouponListBean; null
                    // data yields a null bean, so setupData receives a null list.
                    val bean = if (data != null) GsonUtils.INSTANCE.fromJson(data.toJson(), CouponListBean::class.java) else null
                    requireView().refresh_layout.setupData(bean?.list, dataArr, adapter, p)
                }

                // On page 1, p stays 1; for example, a failed page 3 returns p to 2.
                override fun onError(apiException: Throwable?) {
                    // A failed page is asked for again on the next load-more.
                    if (p > 1) p--
                    requireView().refresh_layout.finishAll()
                }
            })

    }

    // Runs only from tab 2's action view.
    private fun getCustomerCouponInfo(id : Int, position: Int) {
        val map = LinkedHashMap<String, Any?>()
        map["token"] = LoginUtils.getToken()
        map["id"] = id

        Net.post(
            mContext, UrlUtils.getCustomerCouponInfo, map, object :
                Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    // Throws if the server sends a null info message.
                    toast(info!!)
                    adapter.removeAt(position)
                    // Removes the row at its clicked position, then posts the tab index so tab 0
                    // reloads its list.
                    LiveEventBus.get<Int>("coupon_received_successfully").post(mNowTab)
                }

                // Failures are ignored and the row stays in place.
                override fun onError(apiException: Throwable?) {
                }
            })
    }
}

/*
 * Shows a paged list of addresses fetched from the server, with pull-to-refresh and load-more, and
 * lets the user add, edit or delete an entry, or pick one when opened with isChoose. getData posts
 * the page number p and passes the returned rows, dataArr and the adapter to setupData. Refresh
 * resets p to 1 and load-more advances it. Saves made in AddAddressActivity come back over
 * ADD_OR_UPDATE_ADDRESS_EVENT and are merged straight into dataArr. The presenter is attached in
 * initView and detached in onDestroy, so initView must run before anything uses the view.
 */
package com.dorromex.product.ui.mine.personInfo.address

import android.graphics.Color

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.AddressMapInfoBean
import com.dorromex.product.bean.AddressPageBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.address.ChooseAddressActivity
import com.dorromex.product.ui.mine.personInfo.address.addAddress.AddAddressActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.widget.setEmptyData
import com.dorromex.product.utils.ext.widget.setupData
import com.dorromex.product.utils.ext.widget.finishAll
import com.dorromex.product.utils.ext.widget.PAGE_SIZE
import com.dorromex.product.utils.utilcode.ActivityUtils
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.removeAllAnimation
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.startActivity
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_address_list.*

import org.jetbrains.anko.textColor

class AddressListActivity:BaseKActivity(), AddressListContract.View {



    /**
     * Pairs with attachView in initView so the presenter drops its view reference when the screen
     * goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    val mPresenter: AddressListPresenter by lazy { AddressListPresenter(mContext) }

    override fun layoutId() = R.layout.activity_address_list

    /**
     * The event observer changes dataArr and then only notifies the adapter, so it relies on the
     * adapter showing this same list.
     */
    val dataArr=ArrayList<AddressMapInfoBean>()
    val adapter = AddressListItemAdapter(dataArr)

    /**
     * p is the 1-based page sent as pageNum, and showLoading is true only for the first load, so
     * swipe gestures rely on the refresh layout's own spinner.
     */
    private var p=1
    private var showLoading=true
    /**
     * Read from the intent; it decides whether tapping a row returns the address or opens it for
     * editing.
     */
    private var isChoose=false
    override fun initView() {
        isChoose=intent.getBooleanExtra("isChoose",false)
        mPresenter.attachView(this)
        head_title_tv.text="常用地址"
        tv_right.text="添加"
        tv_right.textColor = Color.parseColor("#333333")
        head_back_ly.setOnClickListener { finish() }
        tv_right.setOnClickListener {
            startActivity<AddAddressActivity>()
        }

        recycler_view.layoutManager = LinearLayoutManager(mContext)
        recycler_view.removeAllAnimation()
        recycler_view.adapter = adapter
        adapter.setEmptyData()
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // In choose mode the picked bean is broadcast, and both the chooser screen and this
            // list close.
            if(isChoose){
                //发送消息通知结果
                LiveEventBus.get<AddressMapInfoBean>("choose_address_event").post(bean)
               //关闭选择地址页面
                ActivityUtils.finishActivity(ChooseAddressActivity::class.java)
                finish()
            }else {
                AddAddressActivity.launch(this, true, bean)
            }
        }
        // Child clicks fire only for views registered here, so a new button in the row layout must
        // be added to this call.
        adapter.addChildClickViewIds(R.id.iv_edit, R.id.iv_del)
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.getItem(position)
            if (view.id == R.id.iv_edit) {
                AddAddressActivity.launch(this, true, bean)
            } else {
                XPopup.Builder(this).asConfirm("删除地址", "是否确认删除此地址") {
                    // The row position is captured at confirm time and removed only after the
                    // server accepts the delete.
                    delAddress(position, bean.id!!)
                }.show()
            }
        }



        // Bound to this activity's lifecycle. A bean whose id is not listed goes to the top, and a
        // known id replaces its first match in place; a save answered without one changes nothing.
        LiveEventBus.get<AddressMapInfoBean>("ADD_OR_UPDATE_ADDRESS_EVENT").observe(this, Observer {
            if (it == null) return@Observer
            val filter = dataArr.filter { bean -> bean.id == it.id }
            if(filter.isEmpty()){
                dataArr.add(0,it)
            }else{
                val indexOf = dataArr.indexOf(filter[0])
                dataArr[indexOf]=it
            }
            // A full rebind covers both cases, because an insert at the top shifts every row.
            adapter.notifyDataSetChanged()
        })
        refresh_layout.setOnRefreshListener {
            this.p=1
            showLoading=false
            getData()
        }
        refresh_layout.setOnLoadMoreListener {
            // p is raised before the request, and onError lowers it again if the page fails.
            this.p++
            showLoading=false
            getData()
        }
    }


    override fun initData() {
        getData()
    }
    private fun getData(){
        val map =HashMap<String,Any>()
        map["token"]= LoginUtils.getToken()
        map["pageNum"]=p
        map["pageSize"]=PAGE_SIZE
        Net.post(mContext,UrlUtils.getAddressList,
            map,object : Net.Callback(mContext, showLoading, canToastError = false){
                override fun onSuccess(data: Any?, info: String?) {
                    // The raw payload is serialized back to JSON and parsed as AddressPageBean; if
                    // data is null, setupData receives a null list.
                    val addressInfo = if (data != null) {
                        GsonUtils.INSTANCE.fromJson(data.toJson(), AddressPageBean::class.java)
                    } else {
                        null
                    }
                    // setupData gets the current page number p along with the rows.
                    refresh_layout.setupData(addressInfo?.list,dataArr,adapter,p)
                }

                override fun onError(apiException: Throwable?) {
                    // A failed request leaves the current list unchanged, and a failed page is
                    // asked for again on the next load-more.
                    if (p > 1) p--
                    refresh_layout.finishAll()
                }
            })
    }
    private fun delAddress(position: Int,id:Int){
      val map=HashMap<String,Any>()
        map["token"]=LoginUtils.getToken()
        map["id"]=id
        Net.post(mContext,UrlUtils.delAddressInfo,map,object :Net.Callback(mContext,true){
            override fun onSuccess(data: Any?, info: String?) {
                toast("地址删除成功")
                // Removing through the adapter also removes the row from dataArr, which keeps the
                // two in step.
                adapter.removeAt(position)
            }

            // A failed delete leaves the row in place.
            override fun onError(apiException: Throwable?) {

            }
        })
    }
    /**
     * Failures reported through the view contract are ignored here.
     */
    override fun onFail(msg: String) {

    }
}

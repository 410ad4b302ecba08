/*
 * Lets the user pick an address by a one-shot AMap location fix, by keyword search tips, or by
 * jumping to the map picker or the saved address list. On start it shows the last fix stored in
 * SPUtils. It asks for location permission and starts a single high-accuracy fix only if
 * permission is granted. The location listener writes each successful fix back to SPUtils,
 * refreshes the header and posts the coordinates to fetch an area id. Each edit of the search box
 * fires an asynchronous tips query, and onGetInputtips refills the list shared with the adapter.
 */
package com.dorromex.product.ui.address

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.LocationBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.mine.personInfo.address.AddressListActivity
import com.mufeng.utils.ext.clear
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.fillIntentArguments
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.visible
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.store.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_choose_address.*
import java.util.HashMap

class ChooseAddressActivity : BaseKActivity(), Inputtips.InputtipsListener {

    override fun initView() {
        tv_cancel.clickWithTrigger {
            finish()
        }

        // These keys hold the values mLocationListener saved from an earlier successful fix, so
        // the header shows the old address until a new fix arrives.
        val city = SPUtils.get().getString("city")
        val area = SPUtils.get().getString("area")
        val aoiName = SPUtils.get().getString("aoiName")
        val road = SPUtils.get().getString("road")
        val streetNum = SPUtils.get().getString("streetNum")
        tv_city.text = city + area
        tv_address_title.text = aoiName
        tv_address_detail.text = area + road + streetNum
        mLocationClient = AMapLocationClient(this) // 初始化 mLocationClient
        mLocationOption = AMapLocationClientOption().apply {
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // With once-location the client reports one fix and then stops, so it must be started
            // again for another reading.
            setOnceLocation(true)
        }
        mLocationClient?.setLocationOption(mLocationOption)
        mLocationClient?.setLocationListener(mLocationListener)
        RxPermissions(this@ChooseAddressActivity)
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribe {
                // RxPermissions emits true only when every requested permission is granted;
                // stopLocation before startLocation resets any request already running.
                if (it) {
                    mLocationClient?.stopLocation()
                    mLocationClient?.startLocation()
                } else {
                    Toast.makeText(this@ChooseAddressActivity, "定位权限未授权, 无法使用APP", Toast.LENGTH_SHORT).show()
                }
            }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Every keystroke builds a new query using the city stored by the last fix, and
            // setCityLimit keeps results inside that city. showDialog here is matched by
            // hideDialog in onGetInputtips.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val keyWord = et_search.text.toString()
                val inputTipsQuery = InputtipsQuery(keyWord, SPUtils.get().getString("city"))
                inputTipsQuery.setCityLimit(true)
                val inputTips = Inputtips(this@ChooseAddressActivity, inputTipsQuery)
                inputTips.setInputtipsListener(this@ChooseAddressActivity)
                showDialog()
                inputTips.requestInputtipsAsyn()
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            // A tip that only names a keyword or a bus line has no point to open.
            val item = adapter.getItem(position)
            val point = item.point ?: return@setOnItemClickListener
            recyclerView.gone()
            et_search.clear()
            // Passes the tip's coordinates to the map picker, then closes this screen.
            MapChooseAddressActivity.launch(this@ChooseAddressActivity, point.latitude, point.longitude)
            finish()
        }

        llMapChooseAddress.clickWithTrigger {
            MapChooseAddressActivity.launch(this)
        }

        clLocationAddress.clickWithTrigger {
            // lat and lng stay 0.0 until mLocationListener records a successful fix, so a tap
            // before then passes 0.0, 0.0.
            MapChooseAddressActivity.launch(this, lat, lng)
        }

        llAddress.clickWithTrigger {
            val intent = Intent(this, AddressListActivity::class.java).fillIntentArguments("isChoose" to true)
            startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_choose_address
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client created in initView.
        mLocationClient?.onDestroy()
    }

    /**
     * Posts the coordinates to getLocationId. On success the result goes through a JSON round trip
     * into LocationBean, and its areaId is stored as currentAreaId. A null result or a null areaId
     * leaves the stored value unchanged, and errors are ignored.
     */
    private fun getCurrentCityId(lat: Double, lng: Double){
        val params = HashMap<String, Any>()
        params["lat"] = lat
        params["lng"] = lng
        Net.post(
            mContext,
            UrlUtils.getLocationId,
            params, object : Net.Callback() {
                override fun onSuccess(t: Any?, info: String?) {
                    val bean: LocationBean? = if (t != null) GsonUtils.INSTANCE.fromJson(t.toJson(), LocationBean::class.java) else null
                    bean?.areaId?.let { SPUtils.get().put("currentAreaId", it) }
                }

                override fun onError(apiException: Throwable?) {
                }

            }
        )

    }

    // 地址搜索功能
    private val data: MutableList<Tip> = mutableListOf()
    /**
     * The adapter holds this same list instance, so onGetInputtips changes it in place and then
     * only has to notify the adapter.
     */
    private val adapter: InputTipsAdapter =
        InputTipsAdapter(data)
    /**
     * A null tipList leaves data empty, which hides the list. rCode is not checked, so a failed
     * query looks the same as a query with no results.
     */
    override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
        hideDialog()
        data.clear()
        tipList?.let { data.addAll(it) }
        adapter.notifyDataSetChanged()
        // data is never null, so this is simply an emptiness check.
        if (!data.isNullOrEmpty()) {
            recyclerView.visible()
        } else {
            recyclerView.gone()
        }
    }


    // 定位功能
    private var lat = 0.0
    /**
     * Both stay 0.0 until the first fix with errorCode 0.
     */
    private var lng = 0.0

    private val mLocationListener =
        AMapLocationListener {
            println("location: $it")
            // Only errorCode 0 is treated as success. Any other code leaves SPUtils, lat, lng and
            // the header unchanged.
            if (it.errorCode == 0) {
                lat = it.latitude
                lng = it.longitude
                SPUtils.get().put("latitude", it.latitude.toString())
                SPUtils.get().put("longitude", it.longitude.toString())
                SPUtils.get().put("city", it.city)
                SPUtils.get().put("area", it.district)
                SPUtils.get().put("province", it.province)
                SPUtils.get().put("aoiName", it.aoiName)
                SPUtils.get().put("road", it.road)
                SPUtils.get().put("streetNum", it.streetNum)
                // The lookup is asynchronous, so the header below updates before currentAreaId is
                // saved.
                getCurrentCityId(it.latitude, it.longitude)
                tv_city.text = it.city + it.district
                tv_address_title.text = it.aoiName
                tv_address_detail.text = it.district + it.road + it.streetNum
            }
        }
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Created in initView and released in onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null

}

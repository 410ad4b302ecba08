/*
 * Lets the user pick a point on an AMap map, shows the address for that point, prefills the
 * contact form from the server and then saves it. The start point comes from the intent extras, or
 * else from a one-shot device location fix that moves the camera. Whenever the camera settles, the
 * new centre is stored in lat/lng. That centre is reverse-geocoded to fill the address labels and
 * the address field, and getAddressMapInfo loads any saved record for it. The OK button validates
 * the form and posts it, adding the loaded record's id when there is one. On success it broadcasts
 * the result, then closes ChooseAddressActivity and itself.
 */
package com.dorromex.product.ui.address

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.AddressMapInfoBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.utilcode.ActivityUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.isEmpty
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.visible
import com.mufeng.utils.ext.clear
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.startActivity
import com.mufeng.utils.store.SPUtils
import kotlinx.android.synthetic.main.activity_map_choose_address.*

/**
 * Des：使用带地址的地图, 查询选中的地址位置, 并返回
 */
class MapChooseAddressActivity: BaseKActivity(), Inputtips.InputtipsListener {

    companion object {
        /**
         * The 0.0 defaults matter: onCreate uses the passed point only when both coordinates are
         * non-zero. For example, lat 0.0 with lng 116.4 falls back to device location.
         */
        fun launch(context: Context, lat: Double = 0.0, lng: Double = 0.0) {
            context.startActivity<MapChooseAddressActivity>(
                "lat" to lat,
                "lng" to lng
            )
        }
    }

    private var aMap: AMap? = null
    // Holds the record from the last getAddressMapInfo call. When it is non-null,
    // insertAddressInfo adds its id to the request.
    private var addressMapInfoBean: AddressMapInfoBean? = null

    private var geocoderSearch: GeocodeSearch? = null

    // The currently chosen point. It is written by the intent extras, each camera settle and each
    // successful location fix, and it is sent as the coordinates on submit.
    private var lat = 0.0
    private var lng = 0.0

    var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    // The adapter is built over this same list, so onGetInputtips refills it in place rather than
    // replacing it.
    private val data = mutableListOf<Tip>()
    private val adapter = InputTipsAdapter(data)

    // The full formatted address from the last successful reverse geocode. While it is empty,
    // submit is refused.
    private var address: String = ""

    override fun initData() {

    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tv_cancel.clickWithTrigger {
            finish()
        }

        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)
        val city = SPUtils.get().getString("city")
        val area = SPUtils.get().getString("area")
        // Reads values that mLocationListener stores after a successful fix.
        tv_city.text = city + area

        // Each MapView lifecycle call is forwarded from the matching activity callback, starting
        // here before mapView.map is read.
        mapView.onCreate(savedInstanceState)
        mLocationClient = AMapLocationClient(this)
        mLocationClient?.setLocationListener(mLocationListener)

        if(aMap == null) {
            aMap = mapView.map
        }
        mLocationOption = AMapLocationClientOption()
        mLocationOption?.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Each startLocation delivers a single fix, which is why the location icon calls
        // startLocation again.
        mLocationOption?.isOnceLocation =  true
        mLocationClient?.setLocationOption(mLocationOption)

        geocoderSearch = GeocodeSearch(this)
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {

            }

            override fun onCameraChangeFinish(position: CameraPosition?) {
                // The !! throws if the callback gives no position or target.
                lat = position?.target?.latitude!!
                lng = position?.target?.longitude!!
                // This asks for the address within 50 metres of the centre, using AMap
                // coordinates. The result arrives in onRegeocodeSearched.
                val query = RegeocodeQuery(LatLonPoint(lat, lng), 50f, GeocodeSearch.AMAP)
                geocoderSearch?.getFromLocationAsyn(query)
                getAddressMapInfo(lat, lng)
            }
        })
        geocoderSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                // 1000 is the AMap search success code. Any other code leaves the labels and
                // address unchanged.
                if (1000 == rCode) {
                    if (result?.regeocodeAddress?.formatAddress != null) {
                        val regeocodeAddress = result.regeocodeAddress
                        var shortAddress = regeocodeAddress.formatAddress
                        // Strips the administrative prefix to leave a short label. For example,
                        // with formatted address P+C+D+T+"Road 5" and those four parts, the label
                        // becomes "Road 5". The prefix is removed only where that exact
                        // concatenation appears.
                        shortAddress = shortAddress.replace(
                            regeocodeAddress.province + regeocodeAddress.city + regeocodeAddress.district + regeocodeAddress.township,
                            ""
                        )
                        // If the address ends at the township, stripping all four parts leaves
                        // nothing. In that case only P+C+D is removed, so the label becomes "T".
                        if(shortAddress.isEmpty()) {
                            shortAddress = regeocodeAddress.formatAddress
                            shortAddress = shortAddress.replace(
                                regeocodeAddress.province + regeocodeAddress.city + regeocodeAddress.district,
                                ""
                            )
                        }
                        tv_address_tip.text = shortAddress
                        tv_poi.text = shortAddress
                        tv_address.text = regeocodeAddress.formatAddress
                        address = regeocodeAddress.formatAddress
                    }
                }
            }

            override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

            }
        })
        if(lat != 0.0 && lng != 0.0) {

            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15.0f))
            val query = RegeocodeQuery(LatLonPoint(lat, lng), 50f, GeocodeSearch.AMAP)
            geocoderSearch?.getFromLocationAsyn(query)

            getAddressMapInfo(lat, lng)

        } else {

            // Stopping first makes the one-shot client take a fresh fix.
            mLocationClient?.stopLocation()
            mLocationClient?.startLocation()
        }


        iv_icon_location.clickWithTrigger {
           // The dialog is hidden at the start of mLocationListener, whether the fix succeeds or
           // fails.
           showDialog("定位中...")
            mLocationClient?.startLocation()
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Every text change sends a new asynchronous tip query, limited to the saved city.
                // The results go to onGetInputtips.
                val query = InputtipsQuery(et_search.text.toString(), SPUtils.get().getString("city"))
                query.isCityLimit = true
                val inputTips = Inputtips(this@MapChooseAddressActivity, query)
                inputTips.setInputtipsListener(this@MapChooseAddressActivity)
                showDialog()
                inputTips.requestInputtipsAsyn()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            // A tip that only names a keyword or a bus line has no point to move to.
            val item = adapter.getItem(position)
            // Tips without a point are ignored, so the list stays open.
            val point = item.point ?: return@setOnItemClickListener
            recyclerView.gone()
            et_search.clear()
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(point.latitude, point.longitude), 15.0f))
            // Loads the saved record for the tip's point directly. lat/lng change only when the
            // camera settle callback runs.
            getAddressMapInfo(point.latitude, point.longitude)
        }

        btn_ok.clickWithTrigger {
            insertAddressInfo()
        }
    }

    // On errorCode 0, stores the fix in lat/lng and in SPUtils, where onCreate reads city and area
    // and the tip search reads city, then centres the map there.
    private val mLocationListener = AMapLocationListener {
        println("location: $it")
        hideDialog()
        if(it.errorCode ==  0) {
            lat = it.latitude
            lng = it.longitude
            SPUtils.get().put("latitude", "${it.latitude}")
            SPUtils.get().put("longitude", "${it.longitude}")
            SPUtils.get().put("city", it.city)
            SPUtils.get().put("area", it.district)
            SPUtils.get().put("province", it.province)
            SPUtils.get().put("aoiName", it.aoiName)
            SPUtils.get().put("road", it.road)
            SPUtils.get().put("streetNum", it.streetNum)
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 15.0f))


        } else {

            // A failed fix leaves lat/lng and the map where they were.
            toast("定位失败, 请重试")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
//销毁定位客户端，同时销毁本地定位服务。
        mLocationClient?.onDestroy()
        // Releases the map view along with the location client.
        mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun layoutId(): Int {
        return R.layout.activity_map_choose_address
    }

    private fun getAddressMapInfo(lat: Double, lng: Double) {

        // The lat/lng parameters are passed in, so the call can target a tip's point before the
        // fields are updated.
        val map = hashMapOf<String, Any?>(
            "token" to LoginUtils.getToken(),
            "latitude" to lat,
            "longitude" to lng
        )
        Net.post(mContext, UrlUtils.getAddressMapInfo, map, object : Net.Callback(mContext, false) {

            override fun onSuccess(data: Any?, info: String?) {
                // Data is converted into the bean by a JSON round trip. Null data gives a null
                // bean, which empties the three fields and clears the stored record, so the next
                // submit sends no id.
                val bean = data?.let { GsonUtils.INSTANCE.fromJson(it.toJson(), AddressMapInfoBean::class.java) }
                addressMapInfoBean = bean
                et_address_remark.setText(bean?.detailAddress)
                et_name.setText(bean?.contactName)
                et_phone.setText(bean?.contactPhone)
            }

            override fun onError(apiException: Throwable?) {
                // Clears the stored record and the remark only. Name and phone keep what the user
                // typed.
                addressMapInfoBean = null
                et_address_remark.clear()
            }
        })

    }

    private fun insertAddressInfo() {

        // All inputs are trimmed, so whitespace-only input counts as empty.
        val detailAddress = et_address_remark.text.toString().trim()
        val contactName = et_name.text.toString().trim()
        val contactPhone = et_phone.text.toString().trim()

        // Checks run in order. The first failing one shows its toast and stops the submit.
        if(detailAddress.isEmpty()) {
            toast("请输入详细地址")
            return
        }

        if(contactName.isEmpty()) {
            toast("请输入联系人姓名")
            return
        }

        if(contactPhone.isEmpty()) {
            toast("请输入联系电话")
            return
        }

        // This is non-empty only after a successful reverse geocode.
        if(address.isEmpty()) {
            toast("请选择地址")
            return
        }

        // The coordinates sent here are the activity's lat/lng fields.
        val hashMap = hashMapOf<String, Any?>(
            "token" to LoginUtils.getToken(),
            "detailAddress" to detailAddress,
            "contactName" to contactName,
            "contactPhone" to contactPhone,
            "latitude" to lat,
            "longitude" to lng,
            "locationAddress" to address,
            "type" to 2
        )
        if(addressMapInfoBean != null) {
            // The !! throws if the loaded record has no id.
            hashMap["id"] = addressMapInfoBean!!.id!!
        }

        Net.post(mContext, UrlUtils.insertAddressInfo, hashMap, object : Net.Callback(mContext, false) {

            override fun onSuccess(data: Any?, info: String?) {
                val bean = data?.let { GsonUtils.INSTANCE.fromJson(it.toJson(), AddressMapInfoBean::class.java) }

                // Posts the returned bean, which can be null, on the "choose_address_event" key.
                // It then finishes ChooseAddressActivity if it is open, and this screen.
                LiveEventBus.get<AddressMapInfoBean>("choose_address_event").post(bean)
                ActivityUtils.finishActivity(ChooseAddressActivity::class.java)
                finish()
            }

            override fun onError(apiException: Throwable?) {

            }
        })
    }

    // rCode is not checked, so a failed query gives an empty list. The list is shown only when at
    // least one tip arrived.
    override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
        hideDialog()
        data.clear()
        tipList?.let { data.addAll(it) }
        adapter.notifyDataSetChanged()
        if(data.isNotEmpty()) {
            recyclerView.visible()
        } else {
            recyclerView.gone()
        }
    }
}

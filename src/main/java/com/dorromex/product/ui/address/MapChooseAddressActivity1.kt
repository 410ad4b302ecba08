/*
 * Lets the user pick an address on an AMap map, then posts the chosen address text on an event bus
 * and closes. A position can come from three places: a one-shot device location fix, a tapped
 * search tip, or the user panning the map. Each of these ends in a camera move, and the end of a
 * camera move triggers a reverse geocode. The geocode callback fills the labels and the address
 * field, and the confirm button sends that field. The callbacks share lat, lng and address, and
 * MapView needs its lifecycle calls forwarded from onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy.
 */
package com.dorromex.product.ui.address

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
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.mufeng.utils.ext.clear
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.gone
import com.mufeng.utils.ext.isEmpty
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.visible
import com.mufeng.utils.store.SPUtils
import kotlinx.android.synthetic.main.activity_map_choose_address1.*

class MapChooseAddressActivity1 : BaseKActivity(), Inputtips.InputtipsListener {

    override fun layoutId() = R.layout.activity_map_choose_address1

    override fun initView() {
    }

    private var aMap: AMap? = null
    // Last known map center. A value of 0.0 in either coordinate means no position yet, in the
    // check before the first location request.
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var geocoderSearch: GeocodeSearch? = null
    var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    // Backing list shared with the adapter. onGetInputtips replaces its contents in place and then
    // notifies the adapter, so the field must not be reassigned.
    private val data = arrayListOf<Tip>()

    private val adapter = InputTipsAdapter(data)

    override fun initData() {
    }

    // Full formatted address sent on confirm. It stays empty until a location fix or reverse
    // geocode succeeds, so confirming early posts an empty string.
    private var address: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tv_cancel.clickWithTrigger {
            finish()
        }
        // MapView must receive onCreate before mapView.map is read below.
        mapView.onCreate(savedInstanceState)
        mLocationClient = AMapLocationClient(this)
        mLocationClient?.setLocationListener(mLocationListener)
        if (aMap == null) {
            aMap = mapView.map
        }
        mLocationOption = AMapLocationClientOption()
        mLocationOption?.locationPurpose =
            AMapLocationClientOption.AMapLocationPurpose.SignIn
        mLocationOption?.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Gives one fix per startLocation call, and the locate button calls it again for a new
        // fix.
        mLocationOption?.isOnceLocation = true
        mLocationClient?.setLocationOption(mLocationOption)

        geocoderSearch = GeocodeSearch(this)
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
            }

            override fun onCameraChangeFinish(position: CameraPosition?) {
                val target: LatLng? = position?.target
                // The non-null assertions throw if the callback delivers no position or no target.
                lat = target?.latitude!!
                lng = target?.longitude!!
                val point = LatLonPoint(lat, lng)
                // Reverse geocodes within a 50-meter radius of the new center, and the result
                // arrives in onRegeocodeSearched.
                val query = RegeocodeQuery(point, 50f, GeocodeSearch.AMAP)
                geocoderSearch?.getFromLocationAsyn(query)
            }
        })
        geocoderSearch?.setOnGeocodeSearchListener(object :
            GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
            }

            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                // Only result code 1000 is handled; other codes leave the labels and address
                // unchanged.
                if (rCode == 1000) {
                    result?.run {
                        val regeocodeAddress = this.regeocodeAddress
                        if (regeocodeAddress != null) {
                            if (regeocodeAddress.formatAddress != null) {
                                var subAddress = regeocodeAddress.formatAddress
                                // Strips the administrative prefix so only the street part is
                                // shown. Example: province A, city B, district C, township D and
                                // formatAddress ABCDE give E.
                                subAddress = subAddress.replace(
                                    regeocodeAddress.province + regeocodeAddress.city + regeocodeAddress.district + regeocodeAddress.township,
                                    ""
                                )
                                // When the address is only that prefix, such as formatAddress
                                // ABCD, the strip leaves an empty string. In that case only
                                // province, city and district are removed, which gives D.
                                if (subAddress.isEmpty()) {
                                    subAddress =
                                        regeocodeAddress.formatAddress.replace(
                                            regeocodeAddress.province + regeocodeAddress.city + regeocodeAddress.district,
                                            ""
                                        )
                                }
                                tv_address_tip.text = subAddress
                                address = regeocodeAddress.formatAddress
                                tv_city.text = regeocodeAddress.city + regeocodeAddress.district
                            }
                        }
                    }
                }
            }
        })
        // Calling stopLocation before startLocation resets any request that is already running.
        if (lat == 0.0 || lng == 0.0) {
            mLocationClient?.stopLocation()
            mLocationClient?.startLocation()
        } else {
            aMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        lat,
                        lng
                    ), 15f
                )
            )
            val query = RegeocodeQuery(LatLonPoint(lat, lng), 50f, GeocodeSearch.AMAP)
            geocoderSearch?.getFromLocationAsyn(query)
        }
        iv_icon_location.clickWithTrigger {
            // mLocationListener hides this dialog on both success and failure.
            showDialog("定位中...")
            mLocationClient?.startLocation()
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Each edit sends a new tips query, and the results come back to onGetInputtips.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = et_search.text.toString()
                // Uses the city stored in SPUtils under "city"; with cityLimit set to true, tips
                // are restricted to that city.
                val city = SPUtils.get().getString("city")
                val inputTipsQuery = InputtipsQuery(text, city)
                inputTipsQuery.cityLimit = true
                val inputTips = Inputtips(this@MapChooseAddressActivity1, inputTipsQuery)
                inputTips.setInputtipsListener(this@MapChooseAddressActivity1)
                // onGetInputtips hides this dialog again.
                showDialog()
                inputTips.requestInputtipsAsyn()
            }

        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            // A tip that only names a keyword or a bus line has no point to move to.
            val tip = adapter.getItem(position)
            val point = tip.point ?: return@setOnItemClickListener
            // Hides the list and clears the search field before moving. The camera move then
            // reverse geocodes the tip's point through onCameraChangeFinish.
            recyclerView.gone()
            et_search.clear()
            aMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        point.latitude,
                        point.longitude
                    ), 15f
                )
            )
        }

        btn_ok.clickWithTrigger {
            // Posts the current address to listeners of "confirm_order_choose_address" before
            // closing.
            LiveEventBus.get<String>("confirm_order_choose_address").post(address)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client before the map view is destroyed.
        mLocationClient?.onDestroy()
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

    // Handles each location fix. On errorCode 0 it recenters the map at zoom 15 and fills address
    // and the city label straight from the fix; otherwise it shows a toast. Because the recenter
    // ends a camera move, the reverse geocode that follows can replace address with its formatted
    // address.
    private var mLocationListener: AMapLocationListener =
        AMapLocationListener { location ->
            println("location: $location")
            hideDialog()
            if (location.errorCode == 0) {
                lat = location.latitude
                lng = location.longitude
                aMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), 15f
                    )
                )
                address = location.address
                tv_city.text = location.city + location.district
            } else {
                toast("定位失败, 请重试")
            }
        }

    // rCode is not checked here. A null list empties the results, and the list view is shown only
    // when there are tips.
    override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
        hideDialog()
        data.clear()
        tipList?.let { data.addAll(it) }
        adapter.notifyDataSetChanged()
        if (data.isNotEmpty()) {
            recyclerView.visible()
        } else {
            recyclerView.gone()
        }
    }
}

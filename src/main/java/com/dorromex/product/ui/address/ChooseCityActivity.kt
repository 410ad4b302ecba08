/*
 * Lets the user pick a home city and district, either from a server list or from a one-shot
 * location fix. The city list is fetched on the first tap and cached, keeping only cities that
 * have districts, and is then shown in a two-level picker. The located city is only displayed
 * until it is tapped; then its coordinates are sent to get an area id. Both paths end in
 * chooseCity, which saves the city, district and area id to preferences, posts a change event and
 * closes the screen.
 */
package com.dorromex.product.ui.address

import android.Manifest
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.CityBean
import com.dorromex.product.bean.LocationBean
import com.dorromex.product.event.EventKey
import com.dorromex.product.event.HomeChooseCityEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.ParameterizedTypeImpl
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.store.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_choose_city.*
import kotlinx.android.synthetic.main.layout_titlebar.*

/**
 * 首页选择城市: 从城市列表选择城市/区县, 或使用定位城市; 选中后通知首页刷新
 */
class ChooseCityActivity : BaseKActivity() {

    // Cache of selectable cities; when empty, either nothing has been fetched yet or nothing is
    // selectable, and both cases fetch again on the next tap.
    private val cities = arrayListOf<CityBean>()

    // 定位结果(定位成功后才可使用定位城市)
    private var locationCity = ""
    private var locationArea = ""
    private var lat = 0.0
    private var lng = 0.0

    private var mLocationClient: AMapLocationClient? = null

    override fun layoutId() = R.layout.activity_choose_city

    override fun initView() {
        head_title_tv.text = "选择城市"
        head_back_ly.setOnClickListener { finish() }
        // Shows the last saved choice by joining the stored city and district names.
        tvCity.text = SPUtils.get().getString("city") + SPUtils.get().getString("area")
        tvLocationCity.text = "定位中..."

        llChoose.clickWithTrigger {
            if (cities.isEmpty()) getCityList() else showCityPicker()
        }
        llLocation.clickWithTrigger {
            // locationCity stays empty until a successful fix, so this check also covers a denied
            // permission and a fix still in progress.
            if (locationCity.isEmpty()) {
                toast("定位失败, 请选择城市")
                return@clickWithTrigger
            }
            getLocationAreaId()
        }
    }

    override fun initData() {
        mLocationClient = AMapLocationClient(this)
        mLocationClient?.setLocationOption(AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // Takes a single fix; the client is released in onDestroy.
            isOnceLocation = true
        })
        mLocationClient?.setLocationListener(mLocationListener)
        RxPermissions(this)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe {
                // Location starts only when both permissions are granted.
                if (it) {
                    mLocationClient?.startLocation()
                } else {
                    tvLocationCity.text = "定位失败"
                }
            }
    }

    //定位回调: 只显示定位城市, 点击后才切换
    private val mLocationListener = AMapLocationListener {
        // An errorCode of 0 is the success case; lat and lng are kept for the area-id request.
        if (it.errorCode == 0) {
            locationCity = it.city
            locationArea = it.district
            lat = it.latitude
            lng = it.longitude
            tvLocationCity.text = locationCity + locationArea
        } else {
            tvLocationCity.text = "定位失败"
        }
    }

    /**
     * 获取城市列表
     */
    private fun getCityList() {
        Net.post(mContext, UrlUtils.city, hashMapOf(), object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                val list = if (data != null) GsonUtils.INSTANCE.fromJson<List<CityBean>>(
                    data.toJson(),
                    ParameterizedTypeImpl(CityBean::class.java)
                ) else null
                cities.clear()
                // 没有区县的城市无法选择
                cities.addAll(list.orEmpty().filter { !it.areas.isNullOrEmpty() })
                // An empty filtered list leaves cities empty, so the next tap fetches again.
                if (cities.isEmpty()) toast("暂无可选城市") else showCityPicker()
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }

    /**
     * 城市-区县两级选择
     */
    private fun showCityPicker() {
        val cityNames = cities.map { it.name.orEmpty() }
        // Second-level options are indexed by city position, matching options1 in the callback.
        // For example, options1 = 2 and options2 = 0 picks the first district of the third city.
        val areaNames = cities.map { c -> c.areas!!.map { it.name.orEmpty() } }
        val picker = OptionsPickerBuilder(this) { options1, options2, _, _ ->
            val city = cities[options1]
            val area = city.areas!![options2]
            // The district's id, not the city's, becomes currentAreaId.
            chooseCity(city.name.orEmpty(), area.name.orEmpty(), area.id!!)
        }.build<String>()
        picker.setPicker(cityNames, areaNames)
        picker.show()
    }

    /**
     * 定位城市的区域id
     */
    private fun getLocationAreaId() {
        // Sends the coordinates from the last successful fix.
        val params = hashMapOf<String, Any>("lat" to lat, "lng" to lng)
        Net.post(mContext, UrlUtils.getLocationId, params, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                val bean = data?.let { GsonUtils.INSTANCE.fromJson(it.toJson(), LocationBean::class.java) }
                chooseCity(locationCity, locationArea, bean?.areaId!!)
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }

    //保存所选城市, 通知首页刷新
    private fun chooseCity(city: String, area: String, areaId: Int) {
        // Saved before the event is posted, so listeners that read preferences see the new values.
        SPUtils.get().put("city", city)
        SPUtils.get().put("area", area)
        SPUtils.get().put("currentAreaId", areaId)
        LiveEventBus.get<HomeChooseCityEvent>(EventKey.HOME_CHOOSE_CITY_EVENT).post(HomeChooseCityEvent(city, area))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client created in initData.
        mLocationClient?.onDestroy()
    }
}

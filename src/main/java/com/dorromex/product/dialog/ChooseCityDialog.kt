/*
 * Bottom sheet with three linked wheels for province, city and district. It works on its own
 * copies of the lists passed in. Picking a province fetches that province's cities, selects the
 * first one and then fetches its districts; picking a city fetches only the districts. Confirm
 * dismisses the sheet and passes back the three current selections together with the lists, which
 * may have been refreshed.
 */
package com.dorromex.product.dialog

import android.content.Context
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.dorromex.product.R
import com.dorromex.product.bean.CityBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.lxj.xpopup.core.BottomPopupView
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.ParameterizedTypeImpl
import com.mufeng.utils.ext.toJson

/**
 * 省市区选择弹窗: 切换省份时重新获取城市和地区, 切换城市时重新获取地区
 * 确认后回传选中的省/市/区和三个列表
 */
class ChooseCityDialog(
    context: Context,
    provinces: ArrayList<CityBean>,
    cities: ArrayList<CityBean>,
    countries: ArrayList<CityBean>,
    private var currentProvince: CityBean?,
    private var currentCity: CityBean?,
    private var currentCountry: CityBean?,
    private val onConfirm: (CityBean?, CityBean?, CityBean?, ArrayList<CityBean>, ArrayList<CityBean>, ArrayList<CityBean>) -> Unit
) : BottomPopupView(context) {

    //复制一份, 回传时调用方会清空自己的列表
    private val provinces = ArrayList(provinces)
    private val cities = ArrayList(cities)
    private val countries = ArrayList(countries)

    private lateinit var wvProvince: WheelView
    private lateinit var wvCity: WheelView
    private lateinit var wvCountry: WheelView

    override fun getImplLayoutId(): Int = R.layout.dialog_choose_city

    override fun onCreate() {
        super.onCreate()
        wvProvince = findViewById(R.id.wv_province)
        wvCity = findViewById(R.id.wv_city)
        wvCountry = findViewById(R.id.wv_country)
        // Initial positions are matched by the ids of the passed-in current items, not by object
        // identity.
        setItems(wvProvince, provinces, currentProvince)
        setItems(wvCity, cities, currentCity)
        setItems(wvCountry, countries, currentCountry)
        wvProvince.setOnItemSelectedListener { index ->
            currentProvince = provinces.getOrNull(index)
            currentProvince?.id?.let { getCity(it) }
        }
        wvCity.setOnItemSelectedListener { index ->
            currentCity = cities.getOrNull(index)
            currentCity?.id?.let { getCountry(it) }
        }
        wvCountry.setOnItemSelectedListener { index ->
            currentCountry = countries.getOrNull(index)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The sheet is dismissed before the callback runs, and the callback receives this
            // dialog's own lists, not the caller's.
            dismiss()
            onConfirm(currentProvince, currentCity, currentCountry, provinces, cities, countries)
        }
    }

    //填充滚轮并选中当前项
    private fun setItems(wheelView: WheelView, list: List<CityBean>, current: CityBean?) {
        wheelView.setItems(list.map { it.name ?: "" })
        // indexOfFirst gives -1 when no id matches, and maxOf turns that into the first row. For
        // example, a current id of 7 that is absent from the list selects index 0. A null current
        // matches an item whose id is also null.
        wheelView.currentItem = maxOf(0, list.indexOfFirst { it.id == current?.id })
    }

    private fun parse(data: Any?): List<CityBean> = if (data != null) {
        // Round-trips the untyped response through JSON to get a typed List<CityBean>.
        GsonUtils.INSTANCE.fromJson<List<CityBean>>(data.toJson(), ParameterizedTypeImpl(CityBean::class.java))
    } else {
        emptyList()
    }

    /**
     * 获取市级数据, 默认选中第一个城市并获取其地区
     */
    private fun getCity(id: Int) {
        val params = hashMapOf<String, Any>()
        params["token"] = LoginUtils.token
        params["id"] = id
        Net.post(context, UrlUtils.getCity, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // Cleared and refilled in place, so the wheel listener's getOrNull reads the new
                // entries.
                cities.clear()
                cities.addAll(parse(data))
                currentCity = cities.getOrNull(0)
                setItems(wvCity, cities, currentCity)
                // Chains into the district request so the third wheel follows the new first city;
                // an empty result leaves the districts as they were.
                currentCity?.id?.let { getCountry(it) }
            }

            // On failure the wheels keep their previous lists.
            override fun onError(apiException: Throwable?) {
            }
        })
    }

    /**
     * 获取地区数据, 默认选中第一个
     */
    private fun getCountry(id: Int) {
        val params = hashMapOf<String, Any>()
        params["token"] = LoginUtils.token
        params["id"] = id
        Net.post(context, UrlUtils.getCountry, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                countries.clear()
                countries.addAll(parse(data))
                currentCountry = countries.getOrNull(0)
                setItems(wvCountry, countries, currentCountry)
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }
}

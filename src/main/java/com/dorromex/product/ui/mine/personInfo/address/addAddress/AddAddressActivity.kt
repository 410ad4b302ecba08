/*
 * Lets the user add or edit a saved contact address (name, phone, region and detail address),
 * posts it to the server, broadcasts the saved record and closes. On start, initData runs a chain
 * of lookups: it loads provinces, then the cities of the chosen province, then the areas of the
 * chosen city. At each step it picks the entry that matches the address being edited, or else the
 * first entry. The region dialog works on the same three lists and current selections, and
 * replaces them with what the user picks. Confirming is refused until currentCountry is set, so
 * the user must wait for the chain to finish or pick a region in the dialog.
 */
package com.dorromex.product.ui.mine.personInfo.address.addAddress

import android.content.Context

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.AddressMapInfoBean
import com.dorromex.product.bean.CityBean
import com.dorromex.product.dialog.ChooseCityDialog
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.lxj.xpopup.XPopup
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.ParameterizedTypeImpl
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.startActivity
import kotlinx.android.synthetic.main.activity_add_address.*

/**
 * 添加/修改常用地址 Activity
 */
class AddAddressActivity : BaseKActivity(), AddAddressContract.View {
    // The presenter is created lazily on first use in initView, attached there and detached in
    // onDestroy.
    val mPresenter by lazy { AddAddressPresenter(mContext) }
    // Only changes the title and button text; whether an id is sent depends on addressMapInfoBean
    // instead.
    private var isEdit = false
    // When non-null, it pre-fills the fields, steers which province, city and area the lookups
    // select, and supplies the id sent on save.
    private var addressMapInfoBean: AddressMapInfoBean? = null

    //城市选项集合
    val countries = arrayListOf<CityBean>()//地区集合
    // These list objects are handed to ChooseCityDialog and refilled in place, both by the lookups
    // and by the dialog's callback.
    val cities = arrayListOf<CityBean>()//城市集合
    var provices = arrayListOf<CityBean>()//省级集合
    // The current entries hold the ids that are submitted; the shown address text is not parsed.
    var currentProvice: CityBean? = null//当前的省级
    var currentCity: CityBean? = null//当前的城市
    var currentCountry: CityBean? = null//当前的地区

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    override fun initView() {

        // Keys match those put in by launch.
        isEdit = intent.getBooleanExtra("isEdit", false)
        addressMapInfoBean = intent.getParcelableExtra<AddressMapInfoBean?>("addressMapInfoBean")
        mPresenter.attachView(this)
        head_title_tv.text = if (isEdit) "修改常用" else "添加常用地址"
        head_back_ly.setOnClickListener {
            finish()
        }

        tv_confirm.text = if (isEdit) "确认修改" else "确认添加"
        tv_confirm.clickWithTrigger {
            // Values are trimmed, so input made only of spaces counts as empty.
            var name = tv_name.text.toString().trim()
            var mobile = tv_mobile.text.toString().trim()
            var address = tv_address.text.toString().trim()
            var ds_address = tv_detail_address.text.toString().trim()
            if (name.isEmpty()) {
                toast("请输入联系人姓名")
                return@clickWithTrigger
            }
            if (mobile.isEmpty()) {
                toast("请输入联系电话")
                return@clickWithTrigger
            }
            // The region ids come from the lookup chain or the dialog; without them the region is
            // not chosen yet, whatever text is shown.
            if (address.isEmpty() || currentCountry == null) {
                toast("请选择所在地区")
                return@clickWithTrigger
            }
            if (ds_address.isEmpty()) {
                toast("请输入详细地址")
                return@clickWithTrigger
            }
            val params = hashMapOf<String, Any>()
            params["token"] = LoginUtils.token
            params["detailAddress"] = ds_address
            params["contactName"] = name
            params["contactPhone"] = mobile
            params["locationAddress"] = address
            params["type"] = 1
            // Province and city are dereferenced without checks once currentCountry is known to be
            // set. The lookup chain sets them in order before the area, and the dialog callback
            // sets all three together.
            params["province"] = currentProvice!!.id!!
            params["city"] = currentCity!!.id!!
            params["area"] = currentCountry!!.id!!
            // An id is sent only when an existing address was passed in; a new address goes out
            // without one.
            if (addressMapInfoBean != null) {
                params["id"] = addressMapInfoBean!!.id!!
            }
            Net.post(mContext, UrlUtils.insertAddressInfo, params, object :
                Net.Callback(mContext, true) {
                // On failure nothing is shown here and the screen stays open with the entered
                // values.
                override fun onError(apiException: Throwable?) {

                }

                override fun onSuccess(data: Any?, info: String?) {
                    // The response body is round-tripped through JSON into an AddressMapInfoBean;
                    // a null body sends a null event.
                    val savedAddress = if (data != null) {
                        GsonUtils.INSTANCE.fromJson(data.toJson(), AddressMapInfoBean::class.java)
                    } else {
                        null
                    }
                    // Listeners on this key receive the saved address, or null, before the screen
                    // closes.
                    LiveEventBus.get<AddressMapInfoBean>("ADD_OR_UPDATE_ADDRESS_EVENT").post(savedAddress)
                    finish()
                }
            })

        }
        // The region text is pre-filled, but currentCountry stays null until getCountry succeeds,
        // so confirming before then is refused.
        if (addressMapInfoBean != null) {
            tv_name.setText(addressMapInfoBean!!.contactName)
            tv_mobile.setText(addressMapInfoBean!!.contactPhone)
            tv_address.text = addressMapInfoBean!!.locationAddress
            tv_detail_address.setText(addressMapInfoBean!!.detailAddress)
        }

        ll_choose_address.clickWithTrigger {
            // The dialog gets the current lists and selections so it opens on the present choice.
            // Its callback returns the new choices and the lists it ended up with.
            XPopup.Builder(this).asCustom(
                ChooseCityDialog(
                    this,
                    provices,
                    cities,
                    countries,
                    currentProvice,
                    currentCity,
                    currentCountry
                ) { province, city, country, provinceList, cityList, countryList ->
                    provices.clear()
                    provices.addAll(provinceList)

                    cities.clear()
                    cities.addAll(cityList)

                    countries.clear()
                    countries.addAll(countryList)
                    //默认选中项
                    currentProvice = province
                    currentCity = city
                    currentCountry = country
                    // Names are joined without separators, so "A", "B" and "C" show as "ABC"; a
                    // missing entry appears as the text "null".
                    tv_address.setText("${currentProvice?.name}${currentCity?.name}${currentCountry?.name}")
                }
            )
                .show()
        }

    }

    override fun initData() {
        // Starts the province → city → area chain that fills the lists and current selections.
        getProvince()
    }

    override fun layoutId(): Int = R.layout.activity_add_address
    // Presenter failure path: closes any loading dialog and shows the message.
    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    /**
     * 获取 省级城市
     */
    private fun getProvince() {
        val params = hashMapOf<String, Any>()
        params["token"] = LoginUtils.token
        Net.post(mContext, UrlUtils.getProvince, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
            }

            override fun onSuccess(data: Any?, info: String?) {
                val source = if (data != null) {
                    GsonUtils.INSTANCE.fromJson<List<CityBean>>(
                        data.toJson(),
                        ParameterizedTypeImpl(CityBean::class.java)
                    )
                } else {
                    null
                }
                // The list is cleared and refilled in place so the dialog's reference sees the new
                // data. The code assumes the server returns a non-empty list.
                provices.clear()
                provices.addAll(source!!)
                if (addressMapInfoBean != null) {
                    // Example: editing an address with province 5 when the ids are [3, 5, 7]
                    // selects 5; if 5 were absent, 3 would be used.
                    val filter = provices.filter { it.id == addressMapInfoBean!!.province }
                    currentProvice = if (filter.isNotEmpty()) filter[0] else provices[0]
                } else {
                    currentProvice = provices[0]
                }
                //此处获取市级城市数据和地区数据
                getCity(currentProvice?.id!!)
            }
        })
    }

    /**
     * 获取市级数据
     */
    private fun getCity(id: Int) {
        val params = hashMapOf<String, Any>()
        params["token"] = LoginUtils.token
        params["id"] = id
        Net.post(mContext, UrlUtils.getCity, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
            }

            override fun onSuccess(data: Any?, info: String?) {
                val source = if (data != null) {
                    GsonUtils.INSTANCE.fromJson<List<CityBean>>(
                        data.toJson(),
                        ParameterizedTypeImpl(CityBean::class.java)
                    )
                } else {
                    null
                }
                cities.clear()
                cities.addAll(source!!)
                if (addressMapInfoBean != null) {
                    // Matching mirrors the province step, using the edited address's city id and
                    // falling back to the first city.
                    val filter = cities.filter { it.id == addressMapInfoBean!!.city }
                    currentCity = if (filter.isNotEmpty()) filter[0] else cities[0]
                } else {
                    currentCity = cities[0]
                }
                // Loads the areas for the city just selected.
                getCountry(currentCity?.id!!)
            }
        })

    }

    /**
     * 获取地区数据
     */
    private fun getCountry(id: Int) {
        val params = hashMapOf<String, Any>()
        params["token"] = LoginUtils.token
        params["id"] = id
        Net.post(mContext, UrlUtils.getCountry, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
            }

            override fun onSuccess(data: Any?, info: String?) {
                val source = if (data != null) {
                    GsonUtils.INSTANCE.fromJson<List<CityBean>>(
                        data.toJson(),
                        ParameterizedTypeImpl(CityBean::class.java)
                    )
                } else {
                    null
                }
                countries.clear()
                countries.addAll(source!!)
                if (addressMapInfoBean != null) {
                    // The last step of the chain; once currentCountry is set here, confirming can
                    // pass the region check.
                    val filter = countries.filter { it.id == addressMapInfoBean!!.area }
                    currentCountry = if (filter.isNotEmpty()) filter[0] else countries[0]
                } else {
                    currentCountry = countries[0]
                }
            }
        })

    }

    companion object {
        /**
         * 启动的快捷方式
         */
        fun launch(
            context: Context,
            isEdit: Boolean = false,
            addressMapInfoBean: AddressMapInfoBean? = null
        ) {
            // Passes both values as extras under the keys read in initView. With the defaults, the
            // screen opens in add mode with no pre-filled record.
            context.startActivity<AddAddressActivity>(
                "isEdit" to isEdit,
                "addressMapInfoBean" to addressMapInfoBean
            )
        }
    }
}

/*
 * Shows the home screen's city label and a strip of skill-category tabs, each tab backed by its
 * own child page. On setup it shows the stored city and area, asks the presenter for categories
 * when an area is already stored, and starts a one-shot AMap location once permission is granted.
 * A location fix, or fixed default values when permission is refused, is written to SPUtils, sent
 * to getCurrentCityId, and loads the categories when no area was stored. The presenter answers
 * through getAllSkill, which rebuilds the pages, the adapter and the tab listeners. A city chosen
 * elsewhere arrives as a HomeChooseCityEvent and reloads the categories.
 */
package com.dorromex.product.ui.home

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.androidkun.xtablayout.XTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKFragment
import com.dorromex.product.bean.LocationBean
import com.dorromex.product.bean.SkillCateBean
import com.dorromex.product.event.HomeChooseCityEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.address.ChooseCityActivity
import com.dorromex.product.utils.NotificationUtils
import com.dorromex.product.utils.ext.dismissLoading
import com.dorromex.product.utils.ext.showLoading
import com.dorromex.product.utils.ext.widget.loadImage
import com.lxj.xpopup.XPopup
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.startActivity
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.store.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseKFragment(), HomeContract.View {

    // Lazy, so mContext is first read when initView calls attachView; the presenter answers
    // through getAllSkill and onFail.
    val mPresenter: HomePresenter by lazy { HomePresenter(mContext) }

    private lateinit var adapterTab: HomeFragmentAdapter

    // titles and fragments stay index-aligned: getAllSkill builds fragments[i] from titles[i], and
    // the tab listeners read titles by tab position.
    var titles = mutableListOf<SkillCateBean>()
    var fragments = mutableListOf<Fragment>()

    // The area of an earlier fix, read in initView; with one, initView has already asked for the tabs.
    private var area = ""

    // Created in initView and released in onDestroy; the retry button in the failure dialog reuses
    // this same client.
    private var mLocationClient: AMapLocationClient? = null

    override fun lazyLoad() {
    }

    private var mLocationOption: AMapLocationClientOption? = null

    //定位回调监听，定位失败时提示重试或退出
    @SuppressLint("SetTextI18n")
    private val mLocationListener = AMapLocationListener { location ->
        println("location: $location")
        println("location: ${location.errorCode}")
        // Dismissed before the result is checked, so the loading dialog from initView or from a
        // retry closes on both success and failure.
        requireActivity().dismissLoading()
        if (location.errorCode == 0) {
            SPUtils.get().put("latitude", location.latitude.toString())
            SPUtils.get().put("longitude", location.longitude.toString())
            SPUtils.get().put("city", location.city)
            SPUtils.get().put("area", location.district)
            SPUtils.get().put("province", location.province)
            SPUtils.get().put("aoiName", location.aoiName)
            SPUtils.get().put("road", location.road)
            SPUtils.get().put("streetNum", location.streetNum)
            // City and district are joined with no separator, the same format initView and the
            // city event use.
            tv_city.text = location.city + location.district
            getCurrentCityId(location.latitude, location.longitude)
            // The tabs may already be asked for from the stored area in initView, so a later fix
            // only loads them when there was none.
            if (area.isEmpty()) {
                mPresenter.getAllSkill()
            }
            if (!NotificationUtils.isNotificationEnabled()) {
                NotificationUtils.showOpenNotificationSettingsDialog(requireActivity())
            }
        } else {
            XPopup.Builder(requireContext())
                .asConfirm("定位失败",
                    "定位失败, 是否重试",
                    "取消",
                    "重新定位",
                    {
                        requireActivity().showLoading("定位中...")
                        // Stopping first makes the one-shot client start a fresh request rather
                        // than continue the failed one.
                        mLocationClient?.stopLocation()
                        mLocationClient?.startLocation()
                    }, {
                        requireActivity().finish()
                    }, false)
                .show()
        }
    }

    // The stored city and area are shown before any fix arrives, and the listener is attached
    // before permission is asked, so the first fix already reaches mLocationListener.
    override fun initView() {
        mPresenter.attachView(this)
        val city = SPUtils.get().getString("city")
        area = SPUtils.get().getString("area")
        tv_city.text = city + area
        // With a stored area the tabs load at once, without waiting for the permission prompt or a
        // fix.
        if (area.isNotEmpty()) {
            mPresenter.getAllSkill()
        }
        //初始化定位
        mLocationClient = AMapLocationClient(requireContext())
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位场景为签到
        mLocationOption?.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        //设置定位模式为高精度
        if (null != mLocationOption) {
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        }
        //获取一次定位结果
        mLocationOption?.isOnceLocation = true
        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        //设置定位回调监听
        mLocationClient?.setLocationListener(mLocationListener)

        // RxPermissions emits true only when both location permissions are granted; one refusal
        // sends control to the fallback branch.
        RxPermissions(this)
            .request(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe {
                if (it) {
                    // The loading dialog is shown only on a first run, when no area is stored and
                    // the screen has no tabs yet.
                    if (area.isEmpty())
                        requireActivity().showLoading("定位中...")
                    mLocationClient?.stopLocation()
                    mLocationClient?.startLocation()
                } else {
                    // A refusal writes a fixed set of values under the same keys a fix uses and
                    // then takes the same steps, so later reads of SPUtils find every key filled
                    // either way.
                    SPUtils.get().put("latitude", "35.007819")
                    SPUtils.get().put("longitude", "118.43326")
                    SPUtils.get().put("city", "临沂市")
                    SPUtils.get().put("area", "河东区")
                    SPUtils.get().put("province", "山东省")
                    SPUtils.get().put("aoiName", "示例园区")
                    SPUtils.get().put("road", "示例路")
                    SPUtils.get().put("streetNum", "1号")
                    tv_city.text = "临沂市" + "河东区"
                    getCurrentCityId(35.007819, 118.433260)
                    if (area.isEmpty()) {
                        mPresenter.getAllSkill()
                    }
                    if (!NotificationUtils.isNotificationEnabled()) {
                        NotificationUtils.showOpenNotificationSettingsDialog(requireActivity())
                    }
                }
            }

        click_city.clickWithTrigger {
            startActivity<ChooseCityActivity>()
        }

        // Observed with this fragment as lifecycle owner. The event's city and area only update
        // the label here and are not written to SPUtils.
        LiveEventBus.get<HomeChooseCityEvent>("home_choose_city_event").observe(this, {
            tv_city.text = it.city + it.area
            mPresenter.getAllSkill()
        })

    }

    // Replaces every page and tab on each call. For example, three categories give three
    // HomeItemFragment pages, an offscreen limit of 3, and tabs 0 to 2, each given the custom view
    // that adapterTab.getTabView builds for its index.
    override fun getAllSkill(data: List<SkillCateBean>) {
        titles.clear()
        titles.addAll(data)
        fragments.clear()
        for (element in titles) {
            val item = HomeItemFragment.getInstance(element)
            fragments.add(item)
        }
        adapterTab = HomeFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = adapterTab
        // Keeps every page alive, so switching tabs never recreates a page.
        viewPager.offscreenPageLimit = titles.size
        // On a reload the old listeners would get the new tabs before their custom views exist,
        // and the old page listeners would refresh the selected page once more each.
        home_xtablayout.setOnTabSelectedListener(null)
        viewPager.clearOnPageChangeListeners()
        // setupWithViewPager creates one tab per adapter page. The custom views must be set after
        // this call and before the selection listener is added, because that listener reads them.
        home_xtablayout.setupWithViewPager(viewPager)
        for (i in titles.indices) {
            // Every tab gets a custom view here. The listener below unwraps customView with !!, so
            // it relies on this loop.
            home_xtablayout.getTabAt(i)?.customView = adapterTab.getTabView(mContext, i)
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (fragments != null && fragments.isNotEmpty()) {
                    fragments[position].onResume()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        home_xtablayout.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }

            // The selected tab shows its line and loads skillImg. An unselected tab makes the line
            // INVISIBLE, which keeps its space, and loads skillImgDefault, so only one tab looks
            // active.
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                val imageLine = tab?.customView!!.findViewById<ImageView>(R.id.image_line)
                val imageView = tab.customView!!.findViewById<ImageView>(R.id.image_view)
                imageLine.visibility = View.VISIBLE
                imageView.loadImage(titles[tab.position].skillImg)
                viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
                val imageLine = tab?.customView!!.findViewById<ImageView>(R.id.image_line)
                val imageView = tab.customView!!.findViewById<ImageView>(R.id.image_view)
                imageLine.visibility = View.INVISIBLE
                imageView.loadImage(titles[tab.position].skillImgDefault)
            }
        })
    }

    // Detaches the presenter and releases the AMap client created in initView.
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        mLocationClient?.onDestroy()
    }

    companion object {

        fun getInstance(): HomeFragment {
            return HomeFragment()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    // The status bar styling is applied only when the fragment becomes visible and is attached to
    // an activity.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            activity ?: return
        }
        if (activity != null && isVisibleToUser) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init()
        }
    }

    // Posts lat and lng to the location-id endpoint. On success the response is turned into JSON
    // and read back as a LocationBean, and its areaId is stored as currentAreaId. Null data or a
    // null areaId leaves the stored value as it was, and errors are ignored.
    fun getCurrentCityId(lat: Double, lng: Double) {
        val params: MutableMap<String, Any> = HashMap()
        params["lat"] = lat
        params["lng"] = lng
        Net.post(mContext, UrlUtils.getLocationId, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, msg: String?) {
                val locationBean = data?.let { GsonUtils.INSTANCE.fromJson(it.toJson(), LocationBean::class.java) }
                locationBean?.areaId?.let { SPUtils.get().put("currentAreaId", it) }
            }

            override fun onError(throwable: Throwable?) {

            }

        })
    }

    override fun onFail(msg: String) {
    }
}

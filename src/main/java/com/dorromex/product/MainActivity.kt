/*
 * Hosts the app's three main pages in a ViewPager under a row of three tab buttons, keeping the
 * selected button and the visible page in step through a shared index from 0 to 2. The base class
 * calls initView before initData, so the tabs, the pages and the starting page from the "index"
 * extra exist before the presenter is attached and the socket is opened. Later intents carrying
 * "index" switch pages through setFragmentShow and doContent, and page-change callbacks feed back
 * into viewPageSelected.
 */
package com.dorromex.product

import android.content.Intent
import android.view.KeyEvent

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.home.HomeFragment
import com.dorromex.product.ui.login.login.LoginActivity
import com.dorromex.product.ui.mine.MineFragment
import com.dorromex.product.ui.order.OrderFragment
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.WebSocketUtils
import com.dorromex.product.utils.utilcode.ActivityUtils
import com.dorromex.product.utils.utilcode.ToastUtils
import com.dorromex.product.widget.NativeTabButton

import kotlinx.android.synthetic.main.activity_main.*

import org.jetbrains.anko.startActivity

class MainActivity : BaseKActivity(), MainContract.View {
    override fun onFail(msg: String) {

    }

    override fun layoutId(): Int = R.layout.activity_main


    companion object {
        /**
         * Static handle to the live activity, set in initView and cleared in onDestroy, so it is
         * null before creation and after destruction.
         */
        var instance: MainActivity? = null
    }

    private var adapter: BaseFragmentPagerAdapter? = null
    private var exitTime: Long = 0
    var index = 0
    var tabIndexNow: Int = 0 //当前选中第几个
    var tabIndexOld: Int = 0 //上次选中第几个

    override fun useImmersionBar(): Boolean {
        return false
    }

    val mPresenter by lazy { MainPresenter(this) }

    private var mTabButtons = ArrayList<NativeTabButton>()
    private var mFragments = ArrayList<Fragment>()


    /**
     * The title, selected-icon and unselected-icon arrays are read with the same index as
     * mTabButtons, so each needs one entry per tab, in tab order.
     */
    private var title = intArrayOf(R.string.main_tab0, R.string.main_tab1, R.string.main_tab2)

    //tab选中与未选中的图标
    private var checkImage = intArrayOf(R.mipmap.tabbar_icon_home_s, R.mipmap.tabbar_icon_dd_s, R.mipmap.tabbar_icon_me_s)
    private var unCheckImage = intArrayOf(R.mipmap.tabbar_icon_home_n, R.mipmap.tabbar_icon_dd_n, R.mipmap.tabbar_icon_me_n)

    override fun initData() {

        mPresenter.attachView(this)
        val userInfo = LoginUtils.getUserInfo()
        // The socket path joins the base websocket URL, the user id and a fixed userType suffix;
        // when no user info is stored, the id is interpolated as the text null.
        WebSocketUtils.getInstance().initSocket("${UrlUtils.websocket}${userInfo?.id}/userType=1")

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent);
        index = intent?.getIntExtra("index", 0)!!;
        setFragmentShow(index)
    }

    override fun initView() {
        index = intent.getIntExtra("index", 0)
        instance = this
        initTab()
        initFragment()
        setFragmentShow(index)
        setOnClickListener()
    }

    private fun initTab() {
        mTabButtons.add(findViewById<NativeTabButton>(R.id.tab0))
        mTabButtons.add(findViewById<NativeTabButton>(R.id.tab1))
        mTabButtons.add(findViewById<NativeTabButton>(R.id.tab2))


        for (i in mTabButtons.indices) {
            mTabButtons[i].setTitle(getString(title[i]))
            mTabButtons[i].setIndex(i)
            mTabButtons[i].setSelectedImage(ContextCompat.getDrawable(this, checkImage[i]))
            mTabButtons[i].setUnselectedImage(ContextCompat.getDrawable(this, unCheckImage[i]))
        }

    }

    private fun initFragment() {
        mFragments.add(HomeFragment.getInstance())
        mFragments.add(OrderFragment.getInstance())
        mFragments.add(MineFragment.getInstance())


        adapter = BaseFragmentPagerAdapter(supportFragmentManager, mFragments)
        // A limit of 3 with only three pages keeps every page's fragment alive instead of
        // rebuilding it on each switch.
        viewPage.setOffscreenPageLimit(3)
        viewPage.setAdapter(adapter);

        viewPage.setScroll(false)//禁止左右滑动切换
        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            override fun onPageSelected(position: Int) {
                tabIndexNow = position;//记录当前tab位置
                // Paging is driven by setCurrentItem, which also fires this callback when the page
                // actually changes, so the tab highlight is applied again here after doContent.
                viewPageSelected(position)
            }

        })
    }

    /*
     * 页面切换时更新tab选中状态
     * */
    fun viewPageSelected(position: Int) {
        tabIndexNow = position
        for (tabButton in mTabButtons) {
            tabButton.setSelectedButton(false)
        }
        mTabButtons[position].setSelectedButton(true)
    }

    fun setFragmentShow(index: Int) {
        // The previous tab is saved before tabIndexNow is overwritten, so tabIndexOld holds the
        // tab shown before this call; index must be 0 to 2 or the button lookup in doContent
        // throws.
        tabIndexOld = tabIndexNow
        tabIndexNow = index;
        doContent(index)

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 选中指定tab并切换到对应页面
     *
     * @param now 要显示的tab位置
     */
    fun doContent(now: Int) {
        // All buttons are cleared first so that exactly one ends up selected, and the page switch
        // is not animated.
        for (item in mTabButtons) {
            item.setSelectedButton(false)
        }
        tabIndexNow = now;
        mTabButtons[now].setSelectedButton(true)
        viewPage.setCurrentItem(now, false);

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the hint; for example, a press
            // at t followed by one at t+1500 ms closes every activity, while one at t+2500 ms
            // shows the hint again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityUtils.finishAllActivities();
            }
            // Returning true consumes the back press, so the default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    fun setOnClickListener() {

    }


    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    fun goLogin(tabIndex: Int) {
        // For 2 or 3 with no logged-in user, the home page is shown and the login screen is
        // opened; any other value, or a logged-in user, does nothing.
        when (tabIndex) {
            2 -> {
                if (!LoginUtils.isLogin()) {
                    setFragmentShow(0)
                    startActivity<LoginActivity>()
                }
            }
            3 -> {
                if (!LoginUtils.isLogin()) {
                    setFragmentShow(0)
                    startActivity<LoginActivity>()
                }
            }

        }
    }


}

/*
 * Settings screen that serves as the view of a MySettingPresenter, attaching it in initView and
 * detaching it in onDestroy. Most rows open another screen: mobile binding, login and pay password
 * changes, two agreement pages and the about page. The clear-cache and log-out rows hand off to
 * separate listener objects that receive this activity, which can reach its public helpers
 * showCacheSize and clearWebViewCache. onResume refreshes the cache size and the saved mobile
 * number each time the screen comes to the front, so changes made on other screens show on return.
 */
package com.dorromex.product.ui.mine.mySet

import android.content.Intent
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.ui.AgreementActivity
import com.dorromex.product.ui.mine.mySet.bindMobile.BindMobileActivity
import com.dorromex.product.ui.mine.mySet.changePayPassword.ChangePayPasswordActivity
import com.dorromex.product.ui.mine.mySet.loginPassword.ChangeLoginPasswordActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.utilcode.FileUtils
import com.mufeng.utils.ext.startActivity
import kotlinx.android.synthetic.main.activity_my_setting.*

class MySettingActivity : BaseKActivity(), MySettingContract.View {
    // Built lazily on first access, which is the attachView call in initView, using the base class
    // context.
    val mPresenter: MySettingPresenter by lazy { MySettingPresenter(mContext) }

    // Pairs with attachView in initView; the presenter is dropped only after the base class has
    // run its own teardown.
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    override fun initView() {
        mPresenter.attachView(this)
        head_title_tv.text = "设置"
        head_back_ly.setOnClickListener { finish() }
        clickListener()
    }

    override fun initData() {
    }

    override fun layoutId(): Int = R.layout.activity_my_setting

    private fun clickListener() {

        /*修改手机号*/
        click_xiugaishoujihao.setOnClickListener {
            val intent = Intent(mContext, BindMobileActivity::class.java)
            startActivity(intent)
        }

        /*修改登录密码*/
        click_xiugaidenglumima.setOnClickListener {
            val intent = Intent(mContext, ChangeLoginPasswordActivity::class.java)
            startActivity(intent)
        }

        /*修改支付密码*/
        click_xiugaizhifumima.setOnClickListener {
            val intent = Intent(mContext, ChangePayPasswordActivity::class.java)
            startActivity(intent)
        }


        /*用户协议*/
        click_yonghuxieyi.setOnClickListener {
            // The int argument selects what AgreementActivity shows: this row passes 6 and the
            // privacy row below passes 2.
            AgreementActivity.launch(this, 6)

        }

        /*隐私声明*/
        click_yinsi.setOnClickListener {
            AgreementActivity.launch(this, 2)

        }

        /*关于我们*/
        click_aboutUs.setOnClickListener {
            startActivity<AboutUsActivity>()

        }


        /*清除缓存*/
        click_qingchuhuancun.setOnClickListener(ClearCacheClickListener(activity = this))

        /*退出登录*/
        click_close.setOnClickListener(CloseClickListener(activity = this))
    }


    // Presenter failure callback: closes any open dialog first, then shows the message as a toast.
    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    fun showCacheSize() {
        // Displays the raw number that FileUtils.getDirSize returns for the app cache directory,
        // with no unit or formatting added.
        tv_cache.text = FileUtils.getDirSize(mContext.cacheDir).toString()

    }

    /**
     * 清除WebView缓存
     */
    fun clearWebViewCache() {

        //清理Webview缓存数据库
        try {
            // Both databases are removed by name from the app's database storage; deleteDatabase
            // reports a missing file through its return value, and the catch prints any exception
            // instead of letting it close the screen.
            mContext.deleteDatabase("webview.db")
            mContext.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Runs on every return to this screen, so the cache size and mobile number are read again
    // after the cache is cleared or the phone is rebound; with no saved user info the mobile field
    // is left empty.
    override fun onResume() {
        super.onResume()
        showCacheSize()
        val userInfoBean = LoginUtils.getUserInfo()
        tv_mobile.text = userInfoBean?.mobile

    }
}

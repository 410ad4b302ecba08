/*
 * Shows the profile tab: the cached avatar, name and phone, plus entries for messages, profile,
 * coupons, orders, customer service, settings and logout. Each onResume fills the views from
 * LoginUtils' cached user info, then requests the service phone and fresh customer data. The
 * customer data is saved through LoginUtils and drawn again, so the old copy shows until the reply
 * arrives. The service phone is kept in servicePhone for the customer service dialog. The
 * presenter is attached in initView and detached in onDestroy.
 */
package com.dorromex.product.ui.mine

import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.dorromex.product.MainActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKFragment
import com.dorromex.product.bean.ServicePhoneBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.login.UserInfoBean
import com.dorromex.product.ui.login.login.LoginActivity
import com.dorromex.product.ui.mine.myCoupons.MyCouponsActivity
import com.dorromex.product.ui.mine.myNews.MyNewsActivity
import com.dorromex.product.ui.mine.mySet.MySettingActivity
import com.dorromex.product.ui.mine.personInfo.PersonInfoActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.dorromex.product.widget.XMobileTipPopup
import com.lxj.xpopup.XPopup
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.fillIntentArguments
import com.mufeng.utils.ext.toJson
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseKFragment() , MineContract.View{

    companion object {
        fun getInstance(): MineFragment {
            return MineFragment()
        }
    }

    val mPresenter by lazy { MinePresenter(mContext) }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun initView() {
        mPresenter.attachView(this)
        clickListener();
    }


    private fun clickListener() {
        click_news.setOnClickListener {
            val intent = Intent(mContext, MyNewsActivity::class.java)
            startActivity(intent)
        }
        click_person_info.setOnClickListener {
            val intent = Intent(mContext, PersonInfoActivity::class.java)
            startActivity(intent)
        }
        tv_gerenziliao.setOnClickListener() {
            val intent = Intent(mContext, PersonInfoActivity::class.java)
            startActivity(intent)
        }
        tv_youhuiquan.setOnClickListener {
            val intent = Intent(mContext, MyCouponsActivity::class.java)
            startActivity(intent)
        }
        tv_wodedingdan.setOnClickListener {
            // Orders open through MainActivity, with "index" set to 1 in the intent extras and
            // FLAG_ACTIVITY_NEW_TASK added.
            val intent = Intent(activity, MainActivity::class.java).fillIntentArguments("index" to 1)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        tv_kefuzhongxin.setOnClickListener {
            XPopup.Builder(mContext)
                .asCustom(XMobileTipPopup(mContext, servicePhone!!, object :XMobileTipPopup.DialogDelegate{
                    override fun onSubmit() {
                    }

                    override fun onCancel() {
                    }

                })).show()
        }
        tv_shezhi.setOnClickListener() {
            val intent = Intent(mContext, MySettingActivity::class.java)
            startActivity(intent)
        }
        tv_tuichudenglu.setOnClickListener() {
            // Logout runs only after the user confirms. LoginUtils.logout runs first, then
            // CLEAR_TASK with NEW_TASK drops the current task so LoginActivity starts in a fresh
            // one.
            XPopup.Builder(requireContext()).asConfirm("退出登录", "是否确定退出登录? ") {
                LoginUtils.logout()
                //清空栈 重新设置栈顶
                val intent = Intent(requireActivity(), LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                startActivity(intent)
            }.show()


        }
    }

    // Starts empty until getServicePhone answers, and stays empty when that response carries no
    // data or no phone.
    private var servicePhone: String? = ""
    // Runs on every return to the fragment, so both requests are sent again each time.
    // setupUserInfo fills the views from the cache at once, without waiting for the network.
    override fun onResume() {
        super.onResume()
        getServicePhone()
        setupUserInfo()
        getCustomerData()
    }
    /**
     * 获取客服电话
     * */
    private fun getServicePhone() {
        val body = mutableMapOf(
            "token" to LoginUtils.getToken(),
        )
        Net.post(mContext, UrlUtils.getServicePhone, body, object :
            Net.Callback(mContext, false) {
            override fun onSuccess(data: Any?, info: String?) {
                // Null data leaves result null, so servicePhone falls back to "". Errors are
                // ignored and keep the previous value.
                val result = if (data != null) {
                    GsonUtils.INSTANCE.fromJson(data.toJson(), ServicePhoneBean::class.java)
                } else null
                servicePhone = result?.phone ?: ""
            }

            override fun onError(apiException: Throwable?) {
            }

        })
    }

    private fun getCustomerData(){
        val body = mutableMapOf(
            "token" to LoginUtils.getToken(),
        )
        Net.post(mContext, UrlUtils.getCustomerData, body, object :
            Net.Callback(mContext, false) {
            override fun onSuccess(data: Any?, info: String?) {
                // Null data passes null to saveUserInfo before setupUserInfo reads LoginUtils
                // again. On error, the cached info stays as it is.
                val result = if (data != null) {
                    GsonUtils.INSTANCE.fromJson(data.toJson(), UserInfoBean::class.java)
                } else null
                LoginUtils.saveUserInfo(result);
                setupUserInfo();
            }

            override fun onError(apiException: Throwable?) {
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun lazyLoad() {
    }

    // Status bar styling is applied only when the fragment becomes visible while attached to an
    // activity.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (activity != null && isVisibleToUser) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorDefaultBack)
                .statusBarDarkFont(true, 0.2f)
                .init()
        }

    }
    // With no cached user, null goes to loadHeadImage, and the name and phone views end up empty.
    private fun setupUserInfo() {
        val data = LoginUtils.getUserInfo()
        rivAvatar.loadHeadImage(data?.avatar)
        tvName.text = data?.nickName
        tvPhone.text = data?.mobile
    }

    // Presenter failures are not shown on this screen.
    override fun onFail(msg: String) {
    }
}

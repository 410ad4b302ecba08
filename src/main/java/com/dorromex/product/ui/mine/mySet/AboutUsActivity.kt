/*
 * Shows the about page: the header gets a title and a back button that closes the screen, then the
 * stored login token is posted to the about-us endpoint. The reply is read as an AboutUsBean whose
 * logo URL and content text fill the image and text views.
 */
package com.dorromex.product.ui.mine.mySet

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.AboutUsBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.widget.loadImage
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.toJson
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseKActivity() {
    override fun initView() {
        head_back_ly.clickWithTrigger {
            finish()
        }
        head_title_tv.text = "关于我们"
    }

    override fun initData() {
        getAboutUs()
    }

    private fun getAboutUs() {
        val param = mutableMapOf<String, Any?>()

        param["token"] = LoginUtils.getToken()
        Net.post(mContext, UrlUtils.getAboutUs, param, object : Net.Callback(mContext, false) {
            override fun onSuccess(data: Any?, info: String?) {
                // The untyped reply data is written back to JSON and parsed again into
                // AboutUsBean; when data is null the bean stays null and both views below receive
                // null.
                val aboutUsInfo: AboutUsBean? = data?.let { GsonUtils.INSTANCE.fromJson(it.toJson(), AboutUsBean::class.java) }
                iv_icon.loadImage(aboutUsInfo?.imageLogo)
                tvContent.text=aboutUsInfo?.content
            }

            override fun onError(apiException: Throwable?) {

            }

        })


    }

    override fun layoutId(): Int = R.layout.activity_about_us
}

/*
 * Shows a text document fetched by id. launch passes the type as an extra, and initData posts it
 * as the text id, then fills the title bar and the body from the response.
 */
package com.dorromex.product.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.TextDetailBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.toJson
import kotlinx.android.synthetic.main.activity_agreement.*

/**
 * 协议页面: 1 软件许可协议, 2 隐私政策, 3 用工协议, 6 用户协议
 */
class AgreementActivity : BaseKActivity() {

    companion object {
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, AgreementActivity::class.java).putExtra("type", type)
            // A context that is not an AppCompatActivity gets NEW_TASK so the start is allowed
            // outside an activity task.
            if (context !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_agreement

    override fun initView() {
        head_back_ly.setOnClickListener { finish() }
    }

    override fun initData() {
        //文本内容ID即协议类型
        val map = hashMapOf<String, Any>("id" to intent.getIntExtra("type", 1))
        Net.post(mContext, UrlUtils.getTextDetail, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                // A null response leaves bean null, so both text views are set to null and show
                // nothing.
                val bean = data?.let { GsonUtils.INSTANCE.fromJson(it.toJson(), TextDetailBean::class.java) }
                head_title_tv.text = bean?.title
                tvContent.text = bean?.content
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }
}

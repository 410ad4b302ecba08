/*
 * Shows one message passed in by the caller: initView sets up the header, then initData reads the
 * Parcelable extra "message" and fills title, time and content. If the extra is missing, the safe
 * calls pass null and the three fields stay empty.
 */
package com.dorromex.product.ui.mine.myNews

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.MessageListBean
import kotlinx.android.synthetic.main.activity_message_info.*

/**
 * 消息详情
 */
class NewsInfoActivity : BaseKActivity() {

    override fun layoutId(): Int = R.layout.activity_message_info

    override fun initView() {
        head_title_tv.text = "消息详情"
        head_back_ly.setOnClickListener { finish() }
    }

    override fun initData() {
        val message = intent.getParcelableExtra<MessageListBean.Message>("message")
        tvTitle.text = message?.title
        tvTime.text = message?.createTime
        tvContent.text = message?.content
    }
}

/*
 * Centered popup showing a phone number. Cancel dismisses and calls onCancel; confirm dismisses,
 * opens the dialer prefilled with the number, then calls onSubmit.
 */
package com.dorromex.product.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.dorromex.product.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 客服电话弹窗: 显示电话号码, 确认后拨打
 */
class XMobileTipPopup(context: Context, private val mobile: String, private val delegate: DialogDelegate) :
    CenterPopupView(context) {

    interface DialogDelegate {
        fun onSubmit()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int = R.layout.lay_mobile

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = mobile
        // tv_cancel is looked up as an ImageView, so the layout must declare it as one.
        findViewById<ImageView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            delegate.onCancel()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            //打开拨号页面
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            delegate.onSubmit()
        }
    }
}

/*
 * Clears the app's cache when the user confirms. onClick builds a centered XPopup from the
 * clear-cache layout; cancel only closes it. Submit closes it, deletes everything inside the
 * activity's cacheDir but keeps the directory, asks MySettingActivity to clear its WebView cache,
 * and only then has it show the cache size again, so the shown size reflects both deletions.
 */
package com.dorromex.product.ui.mine.mySet

import android.view.View
import android.widget.TextView
import com.dorromex.product.R
import com.dorromex.product.utils.utilcode.FileUtils
import com.dorromex.product.utils.utilcode.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 清除缓存: 确认后删除缓存目录和WebView缓存, 再刷新缓存大小
 */
class ClearCacheClickListener(private val activity: MySettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        XPopup.Builder(activity).asCustom(object : CenterPopupView(activity) {
            override fun getImplLayoutId(): Int = R.layout.xpo_clear_cache

            override fun onCreate() {
                super.onCreate()
                findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
                findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                    dismiss()
                    FileUtils.deleteAllInDir(activity.cacheDir)
                    activity.clearWebViewCache()
                    activity.showCacheSize()
                    ToastUtils.showShort("清除成功")
                }
            }
        }).show()
    }
}

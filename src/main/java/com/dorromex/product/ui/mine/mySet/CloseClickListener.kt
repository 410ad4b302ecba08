/*
 * Logs the user out after a confirm dialog: LoginUtils.logout drops the saved user info, then
 * LoginActivity is started.
 */
package com.dorromex.product.ui.mine.mySet

import android.content.Intent
import android.view.View
import com.dorromex.product.ui.login.login.LoginActivity
import com.dorromex.product.utils.LoginUtils
import com.lxj.xpopup.XPopup

/**
 * 退出登录: 确认后清除登录信息, 清空页面栈并打开登录页
 */
class CloseClickListener(private val activity: MySettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        XPopup.Builder(activity).asConfirm("退出登录", "是否确定退出登录? ") {
            LoginUtils.logout()
            val intent = Intent(activity, LoginActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK; together they finish every
            // activity in the task, so Back cannot return to settings.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }.show()
    }
}

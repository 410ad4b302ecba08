/*
 * Checks the change-password form on ChangeLoginPasswordActivity and posts it to
 * updateCustomerPwd. On success it logs the user out and restarts the task at LoginActivity. Being
 * a function of TextView, it can be passed wherever such a handler is expected.
 */
package com.dorromex.product.ui.mine.mySet.loginPassword

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.dorromex.product.R
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.login.login.LoginActivity
import com.dorromex.product.utils.LoginUtils

class ChangePasswordClickAction(private val activity: ChangeLoginPasswordActivity) : (TextView?) -> Unit {
    /**
     * The TextView argument is ignored; all three fields are looked up by id on every call.
     */
    override fun invoke(p1: TextView?) {
        val oldPwd = activity.findViewById<EditText>(R.id.etOldPwd).text.toString().trim()
        val newPwd = activity.findViewById<EditText>(R.id.etNewPwd).text.toString().trim()
        val confirmPwd = activity.findViewById<EditText>(R.id.etNewPwd2).text.toString().trim()

        // Checks run in order and stop at the first failure with a toast; values are trimmed
        // first, so input of only spaces counts as empty.
        if (oldPwd.isEmpty()) {
            Toast.makeText(activity, "请输入旧密码", Toast.LENGTH_SHORT).show()
            return
        }

        if (newPwd.isEmpty()) {
            Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show()
            return
        }

        // The confirm field is never checked for emptiness on its own; with a non-empty new
        // password, an empty confirm fails here.
        if (newPwd != confirmPwd) {
            Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show()
            return
        }

        val map = hashMapOf(
                "token" to LoginUtils.token,
                "oldPwd" to oldPwd,
                "newPwd" to newPwd,
                "confirmPwd" to confirmPwd
        )

        Net.post(activity.mContext, UrlUtils.updateCustomerPwd, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // info is force-unwrapped, so a null message throws before logout runs.
                Toast.makeText(activity, info!!, Toast.LENGTH_SHORT).show()
                LoginUtils.logout()
                val intent = Intent(activity, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the current back stack, so Back cannot
                // return to the logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }

            // Failures end here with no message and no state change.
            override fun onError(apiException: Throwable?) {

            }
        })

    }

}

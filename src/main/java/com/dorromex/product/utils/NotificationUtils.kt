/*
 * Posts chat notifications and helps the user turn them on. showNotification builds a channel, a
 * tap intent and the notification from the application context, and keys both its PendingIntent
 * and its notification id on the order number.
 */
package com.dorromex.product.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorromex.product.ui.chat.ChatActivity
import com.dorromex.product.utils.utilcode.Utils
import com.lxj.xpopup.XPopup

/**
 * 通知: 聊天消息提醒, 通知权限检查
 */
object NotificationUtils {

    //是否允许通知
    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()

    //提示去设置中打开通知
    fun showOpenNotificationSettingsDialog(activity: Activity) {
        XPopup.Builder(activity)
            .asConfirm("开启通知", "未开启通知, 将收不到师傅的消息, 是否去设置中开启?") {
                // From Android 8 the per-app notification settings page exists and takes the
                // package as an extra; older versions fall back to the app details page addressed
                // by a package: URI.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                }
                activity.startActivity(intent)
            }
            .show()
    }

    /**
     * 聊天消息通知, 点击打开该订单的聊天页
     * @param msgType 1 文字 2 图片
     * @param name 聊天页标题(师傅名称)
     */
    fun showNotification(channelId: String, channelName: String, msgType: Int, content: String, name: String, orderNum: String) {
        val context: Context = Utils.getApp()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH))
        }
        // Opens ChatActivity with the order's name and number; NEW_TASK lets it start from outside
        // an activity.
        val intent = Intent(context, ChatActivity::class.java)
            .putExtra("name", name)
            .putExtra("orderNum", orderNum)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_IMMUTABLE exists from Android 6, and Android 12 requires every PendingIntent to
        // declare its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        // The order number's hash as request code gives each order its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same order posts again.
        val pendingIntent = PendingIntent.getActivity(context, orderNum.hashCode(), intent, flags)
        // The title falls back to the channel name when name is empty, and msgType 2 shows an
        // image label instead of content; auto-cancel removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(name.ifEmpty { channelName })
            .setContentText(if (msgType == 2) "[图片]" else content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        //每个订单一条通知
        manager.notify(orderNum.hashCode(), notification)
    }
}

/*
 * Holds one app-wide chat socket. initSocket opens it, incoming text is parsed into Message and
 * posted on LiveEventBus, and a failure schedules a reconnect to the same url after
 * RECONNECT_DELAY. The fields are shared between the main thread and OkHttp's callback threads.
 */
package com.dorromex.product.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dorromex.product.event.EventKey
import com.dorromex.product.ui.chat.Message
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * 聊天长连接: 收到的消息解析为 Message, 通过 LiveEventBus 发给聊天页; 断开后延时重连
 */
class WebSocketUtils private constructor() {

    /**
     * OkHttp pings every 30 seconds and fails the socket if no pong comes back, which leads into
     * onFailure and a reconnect.
     */
    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Volatile because listener callbacks compare against it from OkHttp threads.
     */
    @Volatile
    private var webSocket: WebSocket? = null
    private var url = ""

    //连接(再次调用时关闭旧连接)
    fun initSocket(url: String) {
        this.url = url
        // Drops any pending reconnect so it cannot replace the connection opened here.
        handler.removeCallbacksAndMessages(null)
        webSocket?.cancel()
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), listener)
    }

    //发送消息, 未连接时返回 false
    fun sendMessage(text: String): Boolean = webSocket?.send(text) ?: false

    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = try {
                Gson().fromJson(text, Message::class.java)
            } catch (e: Exception) {
                Log.e(TAG, "消息解析失败: $text")
                null
            } ?: return
            LiveEventBus.get(EventKey.RECEIVER_CHAT_MESSAGE, Message::class.java).post(message)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.e(TAG, "连接断开: ${t.message}")
            //只重连当前的连接, 5秒后
            if (webSocket === this@WebSocketUtils.webSocket) {
                // A failure from a socket that initSocket has already replaced schedules nothing,
                // and the same identity check runs again when the delayed task fires.
                handler.postDelayed({ if (webSocket === this@WebSocketUtils.webSocket) initSocket(url) }, RECONNECT_DELAY)
            }
        }
    }

    companion object {
        private const val TAG = "WebSocketUtils"
        private const val RECONNECT_DELAY = 5000L
        private val socket by lazy { WebSocketUtils() }

        @JvmStatic
        fun getInstance() = socket
    }
}

/*
 * Shows one order's chat in a RecyclerView, and puts older history pages in front of the list as
 * the user scrolls to its top. Typed text, and image URLs returned by the OSS upload, are sent as
 * JSON over the WebSocket and added locally as outgoing rows (type 1). Messages that arrive on
 * LiveEventBus for this order are added as incoming rows (type 2). Messages for any other order
 * become a notification instead. getChatList sets bean, which sendMessage and
 * AvatarMessageRunnable need, and moves lastId back as the paging cursor, while the loading flag
 * keeps its requests from overlapping.
 */
package com.dorromex.product.ui.chat

import android.annotation.SuppressLint
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.NotificationUtils
import com.dorromex.product.utils.WebSocketUtils
import com.dorromex.product.utils.XpopupImageLoader
import com.dorromex.product.utils.ext.dismissLoading
import com.dorromex.product.utils.ext.showLoading
import com.dorromex.product.utils.ext.widget.PAGE_SIZE
import com.dorromex.product.utils.oss.GlideEngine
import com.dorromex.product.utils.oss.OSSUtils
import com.dorromex.product.utils.oss.ProgressCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clear
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.getString
import com.mufeng.utils.ext.hideSoftInput
import com.mufeng.utils.ext.toJson
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import kotlinx.android.synthetic.main.activity_chat.*

class ChatActivity : BaseKActivity() {
    // Header of the last page loaded, giving the worker id, name and avatar used to address
    // outgoing messages; each successful response replaces it, with null when the body is null.
    var bean: ChatListBean? = null

    private var name: String = ""
    var orderNum = ""
    // Id of the oldest message shown, sent as the paging cursor; -1 means no page has arrived yet,
    // so the request leaves it out and the first page scrolls to the bottom.
    private var lastId = -1

    // Every path that changes the chat adds to this list and then calls notifyDataSetChanged on
    // the adapter built over it.
    val data = ArrayList<ChatListBean.ChatBean>()
    val adapter = ChatAdapter(data)

    override fun layoutId(): Int = R.layout.activity_chat

    override fun initView() {
        name = intent.getString("name")
        orderNum = intent.getString("orderNum")

        head_back_ly.clickWithTrigger {
            finish()
        }
        head_title_tv.text = name
        // Mirrors the footer arrow vertically, in step with the refresh layout being flipped
        // below.
        val arrowView: View = footer.findViewById(ClassicsFooter.ID_IMAGE_ARROW)
        arrowView.scaleY = -1f
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val chatBean = adapter.getItem(position) as ChatListBean.ChatBean
            // Only image messages open the viewer, and for them content holds the image URL.
            if (chatBean.msgType == 2) {
                XPopup.Builder(mContext)
                    .asImageViewer(null, chatBean.content, XpopupImageLoader())
                    .show()
            }
        }

        // Only load-more is used: pull-to-refresh is off, and loading more is what fetches older
        // pages.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setEnableAutoLoadMore(true)
        refresh_layout.setEnableNestedScroll(false)
        refresh_layout.setEnableScrollContentWhenLoaded(true)
        refresh_layout.layout.scaleY = -1f
        // The layout is flipped, so older messages are loaded once the list reaches its top
        refresh_layout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean = false

            override fun canLoadMore(content: View): Boolean = !recyclerView.canScrollVertically(-1)
        })
        refresh_layout.setOnLoadMoreListener {
            // finishLoadMore ends the loader at once; onSuccess and onError end it again later,
            // and getChatList drops a trigger that comes while a page is still pending.
            getChatList()
            refresh_layout.finishLoadMore()
        }

        getChatList()
        // This runs before the request returns, while data is still empty; the first page scrolls
        // itself in onSuccess.
        recyclerView.scrollToPosition(data.size - 1)
        etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
            }
            // Returning false after sending lets the IME action still go on to its default
            // handling.
            false
        }
        tvSend.clickWithTrigger {
            sendMessage()
        }
        ivChooseImage.clickWithTrigger {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine)
                .maxSelectNum(1)
                .isCompress(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        postAvatar(result)
                    }

                    override fun onCancel() {
                    }
                })
        }

        // Observing with this activity as owner ties delivery to its lifecycle.
        LiveEventBus.get("receiver_chat_message", Message::class.java).observe(this) {
            // The order number decides where the message goes: it joins this list only if it
            // matches; otherwise it becomes a notification carrying its msgType, content and order
            // number.
            if (orderNum == it.orderNum) {
                val message = ChatListBean.ChatBean(
                    workerId = it.workerId,
                    workerName = it.workerName,
                    workerAvatar = it.workerAvatar,
                    userId = it.userId,
                    userName = it.userName,
                    userAvatar = it.userAvatar,
                    content = it.content,
                    msgType = it.msgType,
                    type = 2,
                    createTime = System.currentTimeMillis()
                )
                data.add(message)
                adapter.notifyDataSetChanged()
                recyclerView.scrollToPosition(data.size - 1)
            } else {
                NotificationUtils.showNotification(
                    "chat",
                    "聊天消息",
                    it.msgType,
                    it.content,
                    "",
                    it.orderNum
                )
            }
        }
    }

    override fun initData() {

    }

    private fun sendMessage() {
        // Text that is empty or only whitespace sends nothing, and the input is left as it is.
        val content = etContent.text.toString().trim()
        if (content.isEmpty()) {
            return
        }
        val userInfo = LoginUtils.getUserInfo()
        // Each !! throws if no user is logged in, a profile field is null, or no page has set bean
        // yet.
        val username = userInfo!!.nickName!!
        val workerName = bean!!.workerName!!
        val message = Message(
            userId = userInfo.id!!,
            workerId = bean!!.workerId!!,
            orderNum = orderNum,
            type = 1,
            msgType = 1,
            content = content,
            userName = username,
            workerName = workerName,
            userAvatar = userInfo.avatar!!,
            workerAvatar = bean!!.workerAvatar!!
        )

        // The return value of the send is not checked, so the local row is added whatever the
        // socket does with it.
        WebSocketUtils.getInstance().sendMessage(message.toJson())
        val chatMessage = ChatListBean.ChatBean(
            workerId = message.workerId,
            workerName = message.workerName,
            workerAvatar = message.workerAvatar,
            userId = message.userId,
            userName = message.userName,
            userAvatar = message.userAvatar,
            content = message.content,
            msgType = message.msgType,
            type = 1,
            createTime = System.currentTimeMillis()
        )
        data.add(chatMessage)
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(data.size - 1)
        // The input is cleared and the keyboard hidden only after a real send.
        etContent.clear()
        hideSoftInput()
    }

    // Posts each upload outcome to the UI thread: success runs AvatarMessageRunnable with the URL,
    // failure only hides the dialog shown in postAvatar, and progress is ignored.
    internal class AvatarUploadCallback(private val activity: ChatActivity) : ProgressCallback {

        override fun onProgressCallback(progress: Double) {
        }

        override fun onSuccess(url: String?) {
            activity.runOnUiThread(AvatarMessageRunnable(activity, url))
        }

        override fun onFailure() {
            activity.runOnUiThread { activity.dismissLoading() }
        }
    }

    fun postAvatar(result: List<LocalMedia>?) {
        // The picker allows one image, so only index 0 is used; a null or empty result throws
        // before the loading dialog shows.
        val media = result!![0]
        showLoading()
        OSSUtils.newInstance(this)
            .putObjectMethod("chat", media.compressPath, AvatarUploadCallback(this))
    }

    // A page is on its way: another request now would send the same cursor and add the page twice.
    private var loading = false

    // Returns at once if a page is still pending; both onSuccess and onError clear the flag again.
    private fun getChatList() {
        if (loading) return
        loading = true
        val params = mutableMapOf<String, Any?>()
        params["token"] = LoginUtils.getToken()
        params["orderNum"] = orderNum
        params["pageSize"] = PAGE_SIZE
        // From the second request on, the id of the oldest row asks the server for the page before
        // it.
        if (lastId != -1) {
            params["id"] = lastId
        }
        Net.post(mContext, UrlUtils.workerChat, params, object : Net.Callback(mContext, false) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(t: Any?, info: String?) {
                loading = false
                // The untyped result is turned into ChatListBean by writing it to JSON and parsing
                // that back.
                val chatList = if (t != null) {
                    GsonUtils.INSTANCE.fromJson(t.toJson(), ChatListBean::class.java)
                } else {
                    null
                }
                head_title_tv.text = chatList?.workerName
                bean = chatList
                val newData = chatList?.list
                // A page with fewer rows than PAGE_SIZE, including an empty or null list, ends
                // further loading; a full page keeps it on.
                if ((newData?.size ?: 0) < PAGE_SIZE) {
                    //说明已经全部加载完毕
                    refresh_layout.finishLoadMoreWithNoMoreData()
                    refresh_layout.setNoMoreData(true)
                } else {
                    refresh_layout.setNoMoreData(false)
                }
                refresh_layout.finishLoadMore()
                if (newData == null || newData.isEmpty()) {
                    return
                }
                // The new page goes in at index 0, ahead of every row already shown, and keeps its
                // own order.
                data.addAll(0, newData)
                adapter.notifyDataSetChanged()
                // Only the first page jumps to the newest row; later pages leave the scroll
                // position as it is.
                if (lastId == -1) {
                    recyclerView.scrollToPosition(data.size - 1)
                }
                if (data.size > 0) {
                    // data[0] is now the first row of the page just added, so its id becomes the
                    // next cursor; !! throws if that row has no id.
                    lastId = data[0].id!!
                }
            }

            override fun onError(apiException: Throwable?) {
                // On error lastId stays as it was, so the next load asks for the same page again.
                loading = false
                refresh_layout.finishLoadMore()
            }
        })
    }
}

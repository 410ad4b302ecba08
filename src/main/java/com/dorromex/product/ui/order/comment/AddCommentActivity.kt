/*
 * Builds the screen where a user rates and reviews an order, with up to six photos. On entry it
 * reads the order number, loads the order's service details into the header views and sets up a
 * three-column photo grid. That grid is backed by selectBeanList, with a trailing "add" tile while
 * fewer than six photos are picked; the picker's result rebuilds this list. On submit it checks
 * the text and photo list, uploads any picked files through OSSUtils, then posts score, content
 * and comma-joined image URLs to the pubComment endpoint. A successful post broadcasts an
 * OrderOptionsEvent and closes the screen.
 */
package com.dorromex.product.ui.order.comment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.PrepCommentBean
import com.dorromex.product.event.OrderOptionsEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.chat.ChatActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.dismissLoading
import com.dorromex.product.utils.ext.showLoading
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.dorromex.product.utils.oss.OSSUtils
import com.dorromex.product.utils.oss.OnResultCallback
import com.dorromex.product.utils.oss.SelectPicture
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.getString
import com.mufeng.utils.ext.startActivity
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import kotlinx.android.synthetic.main.activity_add_comment.*

class AddCommentActivity : BaseKActivity(), AddCommentContract.View {
    // Created on first use; attached in initView and detached in onDestroy, so presenter callbacks
    // stop once the screen is gone.
    val mPresenter by lazy { AddCommentPresenter(mContext) }
    // Filled from the launching intent's "orderNum" extra and sent with the detail request, the
    // chat launch and the comment post.
    private var orderNum: String = ""
    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_add_comment
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun initView() {
        mPresenter.attachView(this)
        // This must run before prepComment below, since that request sends orderNum.
        orderNum = intent.getString("orderNum")
        head_title_tv.text = "评价"
        head_back_ly.setOnClickListener {
            finish()
        }
        initImgView()
        prepComment()

        ivChat.clickWithTrigger() {
            startActivity<ChatActivity>("orderNum" to orderNum)
        }

        // Validates input, then takes one of two paths: a direct post when no image URL is
        // collected, or an upload followed by a post.
        tv_commit.clickWithTrigger() {
            val content = et_content.text.toString()
            if (content.trim().isEmpty()) {
                toast("请输入评价内容")
                return@clickWithTrigger
            }
            if (selectBeanList.isEmpty()) {
                toast("请选择图片")
                return@clickWithTrigger
            }
            val imgList = ArrayList<String>()
            // Only entries with a non-empty imUrl become upload candidates, so a tile without a
            // path is left out.
            val selectBeanListMap = selectBeanList.map { it.imUrl }
            selectBeanListMap.filter { it.isNotEmpty() }.forEach { imgList.add(it) }
            if (imgList.isEmpty()) {
                val score = simpleRatingBar.rating.toInt()
                val param = mapOf(
                    "token" to LoginUtils.getToken(),
                    "orderNum" to orderNum,
                    "score" to score,
                    "content" to content.trim()
                )
                // The post runs without image data; on success it shows the server's info message,
                // broadcasts the event and finishes.
                Net.post(mContext, UrlUtils.pubComment, param, object : Net.Callback(mContext, true) {
                    override fun onSuccess(data: Any?, info: String?) {
                        toast(info.toString())
                        // Subscribers listening on the "ORDER_OPTIONS" key receive this event; the
                        // two arguments are passed through as given.
                        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                            .post(OrderOptionsEvent(0, 5))
                        finish()
                    }

                    override fun onError(apiException: Throwable?) {
                    }
                })
            } else {
                // The loading dialog stays up across upload and post and is dismissed in each
                // success, error and failure callback below.
                showLoading()
                // Uploads the local files under the "order/comment" prefix; the callback receives
                // the resulting URLs.
                OSSUtils.newInstance(this).putArrayMethod(
                    "order/comment",
                    imgList,
                    object : OnResultCallback {
                        override fun onSuccess(url: MutableList<String>?) {
                            val score = simpleRatingBar.rating.toInt()
                            // Rating is read at upload-complete time, so a change made during the
                            // upload is what gets sent; URLs become one string, e.g. two URLs give
                            // "a,b".
                            val param = mapOf(
                                "token" to LoginUtils.getToken(),
                                "orderNum" to orderNum,
                                "score" to score,
                                "content" to content.trim(),
                                "img" to url?.joinToString(",")!!
                            )
                            Net.post(
                                mContext,
                                UrlUtils.pubComment,
                                param,
                                object : Net.Callback(mContext, true) {
                                    override fun onSuccess(data: Any?, info: String?) {
                                        toast(info.toString())
                                        dismissLoading()
                                        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                                            .post(
                                                OrderOptionsEvent(
                                                    0,
                                                    5
                                                )
                                            )
                                        finish()
                                    }

                                    override fun onError(apiException: Throwable?) {
                                        dismissLoading()
                                    }
                                })
                        }

                        override fun onFailure() {
                            // The dialog and toast touch views, so they are posted to the UI
                            // thread.
                            runOnUiThread {
                                dismissLoading()
                                toast("图片上传失败")
                            }
                        }
                    })
            }
        }
    }

    lateinit var photoAdapter: PhotoAdapter
    // Media returned by the picker, passed back to it so earlier choices show as already selected.
    var selectList = ArrayList<LocalMedia>()//选中的图片
    // Grid model: one entry per picked photo, plus a trailing entry with is_add set while there is
    // room.
    var selectBeanList = ArrayList<SelectBean>()//选中图片
    // The grid starts with a single add tile and no photos.
    fun initImgView() {
        val selectBean = SelectBean()
        selectBean.is_add = true
        selectBeanList.add(selectBean)
        photoAdapter = PhotoAdapter(selectBeanList)
        // Three columns with 30 px spacing and no outer edge spacing.
        recycler_view.layoutManager = GridLayoutManager(mContext, 3)
        recycler_view.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                30,
                false
            )
        )
        recycler_view.adapter = photoAdapter
        photoAdapter.addChildClickViewIds(R.id.im_add_photo, R.id.im_delete)
        photoAdapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.im_add_photo -> {//添加图片
                    // Opens the picker with the current selection, a limit of 6 and request code
                    // 400, which onActivityResult handles.
                    SelectPicture.uploadMorePhoto(
                        mContext,
                        selectList,
                        6,
                        400
                    )
                }

                R.id.im_delete -> {//删除图片
                    // Photo entries precede the add tile, so a photo's position is the same index
                    // in selectList and in the grid.
                    selectList.removeAt(position)
                    photoAdapter.removeAt(position)
                    // After a delete from a full grid the add tile comes back, e.g. six photos
                    // minus one leaves five photos plus one add tile.
                    if (photoAdapter.data.last().is_add != true) {
                        val selectBean = SelectBean()
                        selectBean.is_add = true
                        selectBeanList.add(selectBean)
                    }
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Handles the picker result for request code 400.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            400 -> {
                // A cancelled picker returns no selection: the grid keeps what it has.
                if (resultCode != RESULT_OK) return
                // The grid is rebuilt from the picker's full selection rather than merged with the
                // old entries.
                selectBeanList.clear()
                selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                if (selectList.size > 0) {
                    if (selectList.isNotEmpty()) {
                        for (bean in selectList) {
                            val selectBean = SelectBean()
                            // The compressed file path is what is shown and later uploaded.
                            selectBean.imUrl = bean.compressPath
                            selectBeanList.add(selectBean)
                        }
                    }
                    // An add tile is appended only below the limit, e.g. four photos give five
                    // entries, six photos give six entries and no tile.
                    if (selectBeanList.size < 6) {
                        val selectBean = SelectBean()
                        selectBean.is_add = true
                        selectBeanList.add(selectBean)
                    }
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Presenter error callback: hides the dialog and shows the message.
    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    /*******************************订单预评论*******************************/

    private fun prepComment() {
        // Loads the order's customer and service details for display.
        val param = mapOf(
            "token" to LoginUtils.getToken(),
            "orderNum" to orderNum
        )
        Net.post(
            mContext, UrlUtils.prepComment, param,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(t: Any?, info: String?) {
                    // The response is turned into JSON and parsed back as PrepCommentBean; a null
                    // response leaves bean null, and the views get null values.
                    val bean = t?.toJson()?.let { GsonUtils.INSTANCE.fromJson(it, PrepCommentBean::class.java) }
                    rivAvatar.loadHeadImage(bean?.avatar)
                    tvName.text = bean?.nickName
                    tvPhone.text = bean?.phone
                    tvServiceContent.text = bean?.serviceNote
                    // Shown as "begin-end", using the two time fields as returned.
                    tvServiceTime.text = "${bean?.serBeginTime}-${bean?.serEndTime}"
                    tvRemark.text = bean?.extraDescribe
                }

                override fun onError(apiException: Throwable?) {
                }
            })
    }
}

/*
 * Lets the user submit a complaint for an order, with a reason and up to six images. Picked images
 * come back through onActivityResult as LocalMedia, which are mirrored into selectBeanList as grid
 * cells plus a trailing add-photo placeholder shown by photoAdapter. On submit, the non-empty
 * compressed paths are first uploaded with OSSUtils, and the returned URLs are then posted
 * comma-joined with the token, order number and reason. On success an ORDER_OPTIONS event is
 * posted and the screen closes. The presenter is attached in initView and detached in onDestroy.
 */
package com.dorromex.product.ui.order.jubao

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.event.OrderOptionsEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.order.comment.PhotoAdapter
import com.dorromex.product.ui.order.comment.SelectBean
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.dismissLoading
import com.dorromex.product.utils.ext.showLoading
import com.dorromex.product.utils.oss.OSSUtils
import com.dorromex.product.utils.oss.OnResultCallback
import com.dorromex.product.utils.oss.SelectPicture
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.getString
import com.mufeng.utils.ext.toast
import kotlinx.android.synthetic.main.activity_complaints_report.*

/**
 *投诉申请
 */
class TouSuJuBaoActivity : BaseKActivity(), TouSuJuBaoContract.View {
    // Created lazily, on its first use in initView.
    val mPresenter by lazy { TouSuJuBaoPresenter(mContext) }

    // Assigned in initImgView, which must run before any picker result arrives.
    lateinit var photoAdapter: PhotoAdapter

    // The picker's current selection, which is handed back to the picker so earlier picks stay
    // checked; onActivityResult replaces it wholesale.
    var selectList = arrayListOf<LocalMedia>()
    // Backing cells for photoAdapter: one bean per image, plus a placeholder while fewer than six
    // images are picked.
    var selectBeanList = arrayListOf<SelectBean>()
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun layoutId() = R.layout.activity_complaints_report

    // Read from the "orderNum" intent extra and sent with every complaint post.
    var orderNum = ""
    override fun initView() {
        mPresenter.attachView(this)
        orderNum = intent.getString("orderNum")
        head_title_tv.text = "投诉举报"
        head_back_ly.setOnClickListener { finish() }
        initImgView()

        tv_commit.clickWithTrigger {
            val content = et_content.text.toString().trim()
            // The reason is checked before the images, so an empty form only reports the missing
            // reason.
            if (content.isEmpty()) return@clickWithTrigger toast("请输入您举报的原因")
            if (selectList.isEmpty()) return@clickWithTrigger toast("请选择图片")
            val imUrl = arrayListOf<String>()
            selectBeanList.forEach {
                imUrl.add(it.imUrl)
            }
            // The placeholder bean keeps an empty imUrl and is dropped here; for example, 2 images
            // plus the placeholder give 3 beans and 2 paths.
            val imagePaths = imUrl.filter { it.isNotEmpty() }
            //上传到阿里云服务器
            if (imagePaths.isEmpty()) {
                // Because selectList must be non-empty to get here, this direct post without
                // images runs only when no picked image has a compressed path.
                Net.post(
                    mContext, UrlUtils.pubComplain,
                    mutableMapOf(
                        "token" to LoginUtils.getToken(),
                        "orderNum" to orderNum,
                        "reason" to content
                    ),
                    object : Net.Callback(mContext, true) {
                        override fun onSuccess(data: Any?, info: String?) {
                            toast(info.toString())
                            LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS").post(OrderOptionsEvent(0,4))
                            finish()
                        }

                        override fun onError(apiException: Throwable?) {
                        }
                    })
            } else {
                // The loading indicator covers both the upload and the post, and it is dismissed
                // in each callback that ends the flow.
                showLoading()
                OSSUtils.newInstance(this).putArrayMethod(
                    "order/jubao",
                    imagePaths,
                    object : OnResultCallback {
                        override fun onSuccess(urls: List<String>?) {
                            Net.post(
                                mContext, UrlUtils.pubComplain,
                                mutableMapOf(
                                    "token" to LoginUtils.getToken(),
                                    "orderNum" to orderNum,
                                    "reason" to content,
                                    "img" to urls?.joinToString(",")!!
                                ),
                                object : Net.Callback(mContext, false) {
                                    override fun onSuccess(data: Any?, info: String?) {
                                        toast(info.toString())
                                        dismissLoading()
                                        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS").post(OrderOptionsEvent(0,4))
                                        finish()
                                    }

                                    override fun onError(apiException: Throwable?) {
                                        dismissLoading()
                                    }
                                })

                        }

                        override fun onFailure() {
                            // This callback switches to the UI thread before touching the loading
                            // dialog and the toast.
                            runOnUiThread {
                                dismissLoading()
                                toast("图片上传失败")
                            }
                        }
                    })
            }

        }
    }

    override fun initData() {
    }

    // Seeds the grid with a lone placeholder, lays it out in 3 columns with 30 spacing, and wires
    // the add and delete buttons.
    fun initImgView() {
        val selectBean = SelectBean()
        selectBean.is_add = true
        selectBeanList.add(selectBean)
        photoAdapter = PhotoAdapter(selectBeanList)
        recycler_view.layoutManager = GridLayoutManager(mContext, 3)
        recycler_view.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        recycler_view.adapter = photoAdapter
        photoAdapter.addChildClickViewIds(R.id.im_add_photo, R.id.im_delete)
        photoAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    // Opens the multi-picker with the current selection, a limit of 6 and request
                    // code 400, which onActivityResult matches.
                    R.id.im_add_photo -> SelectPicture.uploadMorePhoto(mContext, selectList, 6, 400)
                    R.id.im_delete -> {
                        // Removing the same index from both lists keeps them aligned; the
                        // placeholder always sits last, so image positions equal selectList
                        // indices.
                        selectList.removeAt(position)
                        photoAdapter.removeAt(position)
                        // A full grid of six images has no placeholder; after one is deleted the
                        // last cell is an image, so an add cell is appended.
                        if (!photoAdapter.data.last().is_add) {
                            val selectBean = SelectBean()
                            selectBean.is_add = true
                            selectBeanList.add(selectBean)
                        }
                        photoAdapter.notifyDataSetChanged()
                    }
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is the request code passed to the picker in initImgView.
        if (requestCode == 400) {
            // A cancelled picker returns no selection: the grid keeps what it has.
            if (resultCode != RESULT_OK) return
            // The picker returns the whole selection, not only additions, so the cells are rebuilt
            // from scratch.
            selectBeanList.clear()
            selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            if (selectList.size > 0) {
                // 图片选择结果回调
                if (selectList.isNotEmpty()) for (localMedia in selectList) {
                    val selectBean = SelectBean()
                    // The compressed path is stored, so the submit step uploads the compressed
                    // files.
                    selectBean.imUrl = localMedia.compressPath
                    selectBeanList.add(selectBean)
                }
                // An add cell appears only below the limit: 4 images give 5 cells, while 6 images
                // leave no add cell.
                if (selectBeanList.size < 6) {
                    val selectBean = SelectBean()
                    selectBean.is_add = true
                    selectBeanList.add(selectBean)
                }
                photoAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onFail(msg: String) {
    }

}

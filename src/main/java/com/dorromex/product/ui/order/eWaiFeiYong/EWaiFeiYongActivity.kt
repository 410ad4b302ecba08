/*
 * Screen for adding an extra fee to an existing order: the user enters a title and an amount,
 * attaches photos, picks a payment method and pays. Picked photos fill a three-column grid. The
 * pay button checks the inputs, uploads the photos' local paths to OSS, then posts the fee with
 * the uploaded URLs to createExtraFeeOrder. The server's reply goes to Alipay, WeChat or offline
 * handling according to the `payment` field. `selectList` and `selectBeanList` are kept
 * index-aligned, with an optional trailing add tile in `selectBeanList`, so edits to one must be
 * made to the other.
 */
package com.dorromex.product.ui.order.eWaiFeiYong

import android.content.Intent
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.WechatPayBean
import com.dorromex.product.event.OrderOptionsEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.order.comment.PhotoAdapter
import com.dorromex.product.ui.order.comment.SelectBean
import com.dorromex.product.ui.pay.PaySuccessActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.dismissLoading
import com.dorromex.product.utils.ext.showLoading
import com.dorromex.product.utils.oss.OSSUtils
import com.dorromex.product.utils.oss.OnResultCallback
import com.dorromex.product.utils.oss.SelectPicture
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.getString
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.startActivity
import com.yin.sociallibrary.Social
import com.yin.sociallibrary.config.PlatformType

class EWaiFeiYongActivity : BaseKActivity(), EWaiFeiYongContract.View {

    /**
     * Created lazily with `mContext`. It is attached in initView and detached in onDestroy, so it
     * is tied to this screen's lifetime.
     */
    val mPresenter:EWaiFeiYongPresenter by lazy {
        EWaiFeiYongPresenter(mContext)
    }

    lateinit var photoAdapter:PhotoAdapter
    /**
     * Picker results. Index i here matches photo tile i in `selectBeanList`, which is why a delete
     * removes the same position from both lists.
     */
    var selectList: ArrayList<LocalMedia> = ArrayList() //图片选择结果回调
    /**
     * Backing list given to PhotoAdapter. Photo entries carry `imUrl` set to a compressed local
     * path, and an entry with `is_add` set shows the add tile.
     */
    var selectBeanList: ArrayList<SelectBean> = ArrayList()// 多选结果回调列表

    private var orderNum = ""
    private var payment = 2 //    1 支付宝   2 微信  3 线下
    override fun layoutId(): Int {
        return R.layout.activity_ewaifeiyong
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun initView() {
        // Read from the launching intent and sent as the order the fee belongs to.
        orderNum = intent.getString("orderNum")
        mPresenter.attachView(this@EWaiFeiYongActivity)
        findViewById<TextView>(R.id.head_title_tv).text = "额外费用"
        findViewById<ImageView>(R.id.head_back_ly).setOnClickListener { finish() }

        // These three handlers act as one radio group: each sets `payment` and shows its own icon
        // as radio_y_s and the other two as radio_y_n.
        findViewById<LinearLayout>(R.id.ll_wechat).clickWithTrigger {
            payment = 2
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.radio_y_n)
            findViewById<ImageView>(R.id.iv_offline_payments).setImageResource(R.mipmap.radio_y_n)
            findViewById<ImageView>(R.id.iv_wechat).setImageResource(R.mipmap.radio_y_s)
        }

        findViewById<LinearLayout>(R.id.ll_alipay).clickWithTrigger {
            payment = 1
            findViewById<ImageView>(R.id.iv_wechat).setImageResource(R.mipmap.radio_y_n)
            findViewById<ImageView>(R.id.iv_offline_payments).setImageResource(R.mipmap.radio_y_n)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.radio_y_s)
        }

        findViewById<LinearLayout>(R.id.ll_offline_payments).clickWithTrigger {
            payment = 3
            findViewById<ImageView>(R.id.iv_wechat).setImageResource(R.mipmap.radio_y_n)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.radio_y_n)
            findViewById<ImageView>(R.id.iv_offline_payments).setImageResource(R.mipmap.radio_y_s)
        }

        /**初始化图像适配器*/
        initImgView()

        // Checks run in order (title, then amount, then at least one photo). The first failure
        // shows a toast and returns before any upload or request.
        findViewById<TextView>(R.id.tv_pay).clickWithTrigger {
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            val money = findViewById<EditText>(R.id.et_money).text.toString().trim()
            if (content.isEmpty()){
                toast("请输入额外费用名称")
                return@clickWithTrigger
            }

            if (money.isEmpty()){
                toast("请输入支付金额")
                return@clickWithTrigger
            }

            // Entries with an empty `imUrl` are dropped. With two photos plus the add tile, `imgs`
            // holds the two paths as long as the add tile's `imUrl` is empty.
            val imgs = selectBeanList.map { it.imUrl }.filter { it.isNotEmpty() }
            if (imgs.isEmpty()) {
                toast("请上传图片")
                return@clickWithTrigger
            }
            // The loading indicator is dismissed on each exit below: request success, request
            // error and upload failure.
            showLoading()
            // Uploads the local paths under "order/ewaifeiyong". onSuccess receives the resulting
            // remote URLs.
            OSSUtils.newInstance(this@EWaiFeiYongActivity).putArrayMethod(
                    "order/ewaifeiyong", imgs, object : OnResultCallback {
                override fun onSuccess(url: List<String>?) {
                    val param = mutableMapOf<String,Any?>()
                    param["token"] = LoginUtils.token
                    param["orderNum"] = orderNum
                    // Sent as 1, 2 or 3. The shape of `data` in the reply is then read according
                    // to this same value.
                    param["payType"] = payment
                    // Sent as the trimmed text exactly as typed.
                    param["extraMoney"] = money
                    param["extraTitle"] = content
                    // URLs are joined with commas, e.g. two uploads become "url1,url2".
                    param["img"] = url?.joinToString(",")!!
                    Net.post(mContext, UrlUtils.createExtraFeeOrder, param,
                        object : Net.Callback(mContext, false) {
                            override fun onSuccess(data: Any?, info: String?) {
                                dismissLoading()
                                //支付宝or微信支付
                                when (payment) {
                                    1 -> {   //支付宝支付
                                        // The reply `data` is passed as a string, used as the
                                        // Alipay order info. On success, an OrderOptionsEvent is
                                        // posted on "ORDER_OPTIONS" for observers elsewhere, then
                                        // PaySuccessActivity opens and this screen closes.
                                        Social.pay(
                                            mContext,
                                            PlatformType.ALI,
                                            orderInfo = data.toString(),
                                            successCallback = { _ ->
                                                toast("支付成功")
                                                LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                                                    .post(OrderOptionsEvent(0, 6))
                                                startActivity<PaySuccessActivity>()
                                                finish()
                                            }, failureCallback = { type, statusCode, msg ->   //statusCode错误码，msg错误信息
                                                toast("支付失败")
                                                Log.e(
                                                    "TAG",
                                                    "支付失败: type: $type, errorCode: $statusCode, errorMsg: $msg"
                                                )
                                            }, cancelCallback = {
                                                toast("支付取消")//取消支付
                                            })
                                    }
                                    2 -> {   //微信支付
                                        // `data` is serialised back to JSON and parsed into
                                        // WechatPayBean so its fields can be handed to the WeChat
                                        // call. If `data` is null, every field passed is null.
                                        val wechatPayBean = if (data != null) GsonUtils.INSTANCE.fromJson(data.toJson(), WechatPayBean::class.java) else null
                                        Social.pay(
                                            this@EWaiFeiYongActivity, PlatformType.WEIXIN,
                                            appid = wechatPayBean?.appid,
                                            noncestr = wechatPayBean?.noncestr,
                                            pack = wechatPayBean?.packageX,
                                            partnerid = wechatPayBean?.partnerid,
                                            prepayid = wechatPayBean?.prepayid,
                                            timestamp = wechatPayBean?.timestamp,
                                            sign = wechatPayBean?.sign,
                                            successCallback = { type ->
                                                toast("支付成功")
                                                LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                                                    .post(OrderOptionsEvent(0, 6))
                                                startActivity<PaySuccessActivity>()
                                                finish()
                                            }, failureCallback = { type, statusCode, msg ->
                                                toast("支付失败")
                                            }, cancelCallback = {
                                                toast("支付取消")
                                            })
                                    }
                                    // Offline payment makes no SDK call: the server's `info`
                                    // message is shown and the screen closes.
                                    3 -> {
                                        toast(info!!)
                                        finish()
                                    }
                                }
                            }

                            // Within this method the only effect is hiding the loading indicator.
                            override fun onError(apiException: Throwable?) {
                                dismissLoading()
                            }
                        })
                }

                override fun onFailure() {
                    // The dismiss and toast are posted to the main thread, whichever thread the
                    // upload callback runs on.
                    runOnUiThread {
                        dismissLoading()
                        toast("图片上传失败")
                    }
                }
            })
        }
    }

    /**
     * 图片适配器
     */
    private fun initImgView(){
        // The grid starts with a single add tile and no photos.
        val selectBean = SelectBean()
        selectBean.is_add = true
        selectBeanList.add(selectBean)

        photoAdapter = PhotoAdapter(selectBeanList)
        // Three columns, spacing 30, edges not included.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = photoAdapter
        // Only these two child views report clicks to the listener below.
        photoAdapter.addChildClickViewIds(R.id.im_add_photo, R.id.im_delete) //设置需要监听点击事件的控件id
        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.im_add_photo -> {  //添加子项按钮
                    // Passes the current `selectList`. The 400 here is the request code that
                    // onActivityResult handles, and 6 matches the tile limit applied there.
                    SelectPicture.uploadMorePhoto(mContext, selectList, 6, 400)
                }
                R.id.im_delete -> {  //删除子项
                    // The same position is removed from both lists to keep photo indices aligned.
                    selectList.removeAt(position)
                    photoAdapter.removeAt(position)
                    // A full grid of 6 photos has no add tile. After deleting one, the last entry
                    // is a photo, so an add tile is appended: 5 photos plus the add tile.
                    if (!photoAdapter.data.last().is_add) {
                        val selectBean = SelectBean()
                        selectBean.is_add = true
                        selectBeanList.add(selectBean)
                    }
                    // A full refresh covers both the removal and any appended add tile.
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * 选择图片返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            400 -> {  //相册选择的图片
                // A cancelled picker returns no selection: the grid keeps what it has.
                if (resultCode != RESULT_OK) return
                // The grid is rebuilt from scratch from the returned list rather than merged with
                // the old entries.
                selectBeanList.clear()
                // `selectList` is replaced by the result, so later deletes index into this new
                // list.
                selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                if (selectList.size > 0) {
                    if (selectList.isNotEmpty()) {
                        for (i in selectList.indices) {
                            val selectBean = SelectBean()
                            selectBean.imUrl = selectList[i].compressPath
                            selectBeanList.add(selectBean)
                        }
                    }
                    // The add tile is appended only while fewer than 6 photos are shown. For
                    // example, 4 photos give 5 tiles, and 6 photos give 6 tiles with no add tile.
                    if (selectBeanList.size < 6) {
                        val selectBean = SelectBean()
                        selectBean.is_add = true
                        selectBeanList.add(selectBean)
                    }
                    photoAdapter.notifyDataSetChanged()  //通知适配器更新数据，页面更新
                }
            }
        }

    }

    /**
     * Presenter failures cause no action on this screen.
     */
    override fun onFail(msg: String) {
    }

    /**
     * There is nothing to load here; all setup happens in initView.
     */
    override fun initData() {
    }
}

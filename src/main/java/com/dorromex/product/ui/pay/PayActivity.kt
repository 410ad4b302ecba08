/*
 * Lets the user choose Alipay or WeChat for an order passed in through the intent, posts the order
 * number and pay type to the confirm-pay endpoint, and hands the response to the matching payment
 * SDK. The payment field holds the choice and is read both at click time and when the response
 * arrives. Every success path posts an ORDER_OPTIONS event carrying the intent's type, opens
 * PaySuccessActivity and finishes. The presenter is attached in initView and detached in
 * onDestroy.
 */
package com.dorromex.product.ui.pay

import android.util.Log

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.ConfirmOrderInitBean
import com.dorromex.product.bean.WechatPayBean
import com.dorromex.product.event.OrderOptionsEvent
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.mufeng.utils.ext.clickWithTrigger
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.toJson
import com.mufeng.utils.ext.toast
import com.mufeng.utils.ext.startActivity
import com.yin.sociallibrary.Social
import com.yin.sociallibrary.config.PlatformType
import kotlinx.android.synthetic.main.activity_pay.*

/**
 * @program: 选择支付页面
 */
class PayActivity : BaseKActivity(), PayContract.View {
    // Set from the intent in initView; it supplies both the displayed total and the orderNum sent
    // to the server.
    private var orderBean: ConfirmOrderInitBean? = null
    // Caller-supplied value, passed unchanged as the first argument of OrderOptionsEvent after a
    // successful payment; defaults to 0.
    private var type = 0

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initView, so the presenter stops holding this view.
        mPresenter.detachView()
    }

    override fun initView() {
        orderBean=intent.getParcelableExtra("ConfirmOrderInitBean")
        type=intent.getIntExtra("type", 0)
        mPresenter.attachView(this)
        head_title_tv.text="立即支付"
        head_back_ly.setOnClickListener { finish() }

        // Null values still print as text: a feeTotal of 12.5 shows ¥12.5, and a missing bean
        // shows ¥null.
        tv_total.text = "¥${orderBean?.feeTotal.toString()}"
        ll_wechat.clickWithTrigger {
            payment = 2
            iv_alipay.setImageResource(R.mipmap.radio_y_n)
            iv_wechat.setImageResource(R.mipmap.radio_y_s)
        }
        ll_alipay.clickWithTrigger {
            payment = 1
            iv_wechat.setImageResource(R.mipmap.radio_y_n)
            iv_alipay.setImageResource(R.mipmap.radio_y_s)
        }
        tv_pay.clickWithTrigger {
            val map = mutableMapOf<String, Any?>()
            map["token"] = LoginUtils.getToken()
            // The !! throws if the order or its orderNum is null, so no request is sent in that
            // case.
            map["orderNum"] = orderBean?.orderNum!!
            map["payType"] = payment
            Net.post(mContext,
                UrlUtils.getConfirmPay,
                map,
                object : Net.Callback(mContext, true) {
                    // Branch 3 toasts info, the server message.
                    override fun onSuccess(data: Any?, info: String?) {
                        // Reads payment when the response arrives, so a selection changed
                        // meanwhile picks the branch; values other than 1, 2 and 3 do nothing.
                        when (payment) {
                            1 -> {// 支付宝
                                // Alipay takes the response body as its order string via
                                // data.toString(); inside payFail the lambda's own type parameter
                                // shadows the field, so the log shows the SDK's value.
                                Social.pay(this@PayActivity,
                                    PlatformType.ALI,
                                    orderInfo = data.toString(),
                                    paySuccess = {
                                        toast("支付成功")
                                        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                                            .post(OrderOptionsEvent(type, 2))
                                        startActivity<PaySuccessActivity>()
                                        finish()
                                    }, payFail = { type, errorCode, errorMsg ->
                                        toast("支付失败: $errorMsg")
                                        Log.e("TAG", "支付失败: type: $type, errorCode: $errorCode, errorMsg: $errorMsg")
                                    }, payCancel = {
                                        toast("支付取消")
                                    })
                            }
                            2 -> {// 微信
                                // The response is serialised back to JSON and parsed as
                                // WechatPayBean; null data gives a null bean, and every WeChat
                                // argument below then becomes null.
                                val wechatPayBean = data?.let {
                                    GsonUtils.INSTANCE.fromJson(it.toJson(), WechatPayBean::class.java)
                                }

                                Social.pay(this@PayActivity,
                                    PlatformType.WEIXIN,
                                    wechatPayBean?.appid,
                                    wechatPayBean?.noncestr,
                                    wechatPayBean?.packageX,
                                    wechatPayBean?.partnerid,
                                    wechatPayBean?.prepayid,
                                    wechatPayBean?.timestamp,
                                    wechatPayBean?.sign,
                                    paySuccess = {
                                        toast("支付成功")
                                        LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                                            .post(OrderOptionsEvent(type, 2))
                                        startActivity<PaySuccessActivity>()
                                        finish()
                                    }, payFail = { type, errorCode, errorMsg ->
                                        toast("支付失败")
                                    }, payCancel = {
                                        toast("支付取消")
                                    })
                            }
                            // Balance payment needs no SDK, so completion follows at once; info!!
                            // throws if the server sent no message.
                            3 -> {// 余额
                                toast(info!!)
                                LiveEventBus.get<OrderOptionsEvent>("ORDER_OPTIONS")
                                    .post(OrderOptionsEvent(type, 2))
                                startActivity<PaySuccessActivity>()
                                finish()
                            }
                        }

                    }

                    // This override adds no handling, so the page stays as it was after a failed
                    // request.
                    override fun onError(apiException: Throwable?) {}

                })
        }

    }

    // Pay method: 1 Alipay, 2 WeChat, 3 balance. It starts at 2, and only 1 and 2 are set on this
    // screen.
    var payment = 2
    // View callback that hides any loading dialog before showing msg.
    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    override fun initData() {

    }

    override fun layoutId() = R.layout.activity_pay

    // Built on first access, which is the attachView call in initView.
    val mPresenter: PayPresenter by lazy { PayPresenter(mContext) }
}

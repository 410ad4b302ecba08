/*
 * Shows a fee breakdown for an OrderMasterDetailFeeBean passed in through the launch intent.
 * launch stores the bean under "info", and initView reads it back, attaches the presenter and
 * fills the title, total, explanation, base fee and tip views. onDestroy detaches the presenter
 * again.
 */
package com.dorromex.product.ui.home.confirmOrder.feiyongmingxi

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.bean.OrderMasterDetailFeeBean
import com.dorromex.product.utils.ext.getNoMoreThanTwoDigits
import com.mufeng.utils.ext.startActivity

class FeiYongMingXiActivity : BaseKActivity(), FeiYongMingXiContract.View {
    companion object {
        /**
         * The "info" key must match the one read in initView.
         */
        fun launch(context: Context, info: OrderMasterDetailFeeBean?) {
            context.startActivity<FeiYongMingXiActivity>(
                Pair("info", info),
            )
        }
    }

    /**
     * Stays null when no bean was passed. The text views then receive null, or whatever
     * getNoMoreThanTwoDigits returns for null.
     */
    private var info: OrderMasterDetailFeeBean? = null
    val mPresenter by lazy { FeiYongMingXiPresenter(mContext) }

    override fun layoutId(): Int {
        return R.layout.activity_feiyongmingxi
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun initView() {
        info = intent.getParcelableExtra<OrderMasterDetailFeeBean?>("info")
        mPresenter.attachView(this)
        findViewById<TextView>(R.id.head_title_tv).text = "费用明细"
        findViewById<ImageView>(R.id.head_back_ly).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvFeeTotal).text = info?.feeTotal.getNoMoreThanTwoDigits()
        findViewById<TextView>(R.id.tv_costExplain).text = info?.costExplain
        // The base fee has the yuan suffix appended, while the total above is shown without it.
        findViewById<TextView>(R.id.tv_baseFee).text = "${info?.baseFee.getNoMoreThanTwoDigits()}元"
        findViewById<TextView>(R.id.tv_skillTip).text = info?.skillTip
    }

    override fun onFail(msg: String) {
        hideDialog()
        showToast(msg)
    }

    override fun initData() {
    }


}

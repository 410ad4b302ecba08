/*
 * Activity that shows a title bar whose back button closes the screen, and attaches a presenter in
 * initView that is detached again in onDestroy. It also builds two picker dialogs, each with a
 * custom layout whose own confirm and cancel views drive the picker. The first is a date-time
 * picker; the second is a two-level province/city picker. The two-level picker reads the parallel
 * lists filled by getPickerData. The picker field is assigned only after build() returns, so the
 * layout's click handlers read it when clicked rather than when the layout is inflated.
 */
package com.dorromex.product.ui.base

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.dorromex.product.base.BaseBean
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.R

import java.util.Calendar
import java.util.Date

class PickerDemoActivity : BaseKActivity(), BaseContract.View {
    /**
     * 时间选择器
     */
    internal var pvCustomTime: TimePickerView? = null
    /**
     * 联动选择器
     */
    internal var pvOptions: OptionsPickerView<*>? = null

    /**
     * Created on first access, which is the attachView call in initView, so mContext must be
     * usable by then.
     */
    val mPresenter: BasePresenter by lazy { BasePresenter(mContext) }

    var dataArr = ArrayList<BaseBean<Any>>()

    private var options1Items = ArrayList<String>()
    /**
     * Entry i holds the cities of options1Items[i]; both lists must keep the same length and
     * order, or the selection callback indexes the wrong row or runs out of range.
     */
    private var options2Items = ArrayList<ArrayList<String>>()

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_ceshi
    }

    override fun initView() {
        // Paired with detachView in onDestroy, so the presenter only calls back while the screen
        // exists.
        mPresenter.attachView(this);
        findViewById<TextView>(R.id.head_title_tv).setText("注册")
        findViewById<ImageView>(R.id.head_back_ly).setOnClickListener({
            finish()
        })
    }

    override fun onFail(msg: String) {
        // Any loading dialog is hidden first, so a failure never leaves it spinning behind the
        // toast.
        hideDialog();
        showToast(msg);
    }

    private fun initCustomTimePicker(title: String) {

        //时间选择器 ，自定义布局
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this is 23 February 2014 and the end date below is 28
        // March 2027.
        startDate.set(2014, 1, 23)
        val endDate = Calendar.getInstance()
        endDate.set(2027, 2, 28)
        // The selection callback ignores the chosen date; confirm calls returnData, which delivers
        // to this callback, then dismisses.
        pvCustomTime = TimePickerBuilder(mContext,
                {date: Date?, v: View? ->
                }).setLayoutRes(R.layout.pickerview_custom_time,
                {v->
                    val tvTitle = v?.findViewById(R.id.tv_title) as TextView
                    val tvSubmit = v?.findViewById(R.id.tv_confirm)as TextView
                    val ivCancel = v?.findViewById(R.id.image_cancel)as ImageView

                    tvTitle.text = title
                    tvSubmit.setOnClickListener {
                        pvCustomTime?.returnData()
                        pvCustomTime?.dismiss()

                    }
                    ivCancel.setOnClickListener{
                        pvCustomTime?.dismiss()
                    }
                }).setContentTextSize(18)
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setDividerColor(Color.parseColor("#e2e2e2")).setBgColor(Color.WHITE)
                .setOutSideColor(Color.parseColor("#33000000"))
                .setType(booleanArrayOf(false, true, true, true, true, false))
                .setLabel("年", "月", "日", "点", "分", "秒").setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false).build()

    }

    /**
     * 填充省、市两级选项数据
     */
    private fun getPickerData() {
        options1Items.add("广东")
        options1Items.add("湖南")
        options1Items.add("广西")

        val options2Children = arrayListOf<String>()
        options2Children.add("广州")
        options2Children.add("佛山")
        options2Children.add("东莞")
        options2Children.add("珠海")
        val options2Children2 = arrayListOf<String>()
        options2Children2.add("长沙")
        options2Children2.add("岳阳")
        options2Children2.add("株洲")
        options2Children2.add("衡阳")
        val options2Children3 = arrayListOf<String>()
        options2Children3.add("桂林")
        options2Children3.add("玉林")


        // Add order must match the provinces above: index 0 is 广东 with 广州…珠海, index 2 is 广西 with
        // only two cities.
        options2Items.add(options2Children)
        options2Items.add(options2Children2)
        options2Items.add(options2Children3)
    }

    /**
     * 选项选择器，自定义布局
     */
    private fun initCustomOptionPicker(title: String) {
        val optionsPicker = OptionsPickerBuilder(mContext,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    val tx = options1Items[options1] + options2Items[options1][options2]
                    showToast(tx)
                }
        ).setLayoutRes(R.layout.pickerview_custom_options,
                {v ->
                    val tvTitle = v?.findViewById(R.id.tv_title) as TextView
                    val tvSubmit  = v?.findViewById(R.id.tv_confirm)as TextView
                    val ivCancel  = v?.findViewById(R.id.image_cancel)as ImageView
                    tvTitle.text = title

                    tvSubmit.setOnClickListener {
                        pvOptions?.returnData()
                        pvOptions?.dismiss()
                    }

                    ivCancel.setOnClickListener{
                        pvOptions?.dismiss()
                    }

                }).setContentTextSize(18)
                .setDividerColor(Color.parseColor("#e2e2e2"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("省", "市", "区")
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .setOutSideColor(Color.parseColor("#33000000"))
                .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                        // 返回的分别是三个级别的选中位置
                    }
                }).build<String>()
        // Stored in the field so the confirm and cancel handlers can reach the built picker.
        pvOptions = optionsPicker

        // The lists are handed over here, so getPickerData must already have filled them or the
        // wheels stay empty.
        optionsPicker?.setPicker(options1Items, options2Items)//添加数据源
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching releases the view reference, so late presenter results are not delivered to a
        // destroyed screen.
        mPresenter.detachView()
    }
}

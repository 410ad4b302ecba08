/*
 * Serves as the base for the app's activities, with onCreate fixing one order: inflate layoutId,
 * lock portrait, style the status bar, create the progress dialog, call initView, register with
 * App, then call initData. Subclasses supply the layout and the two init steps, and they can
 * change the status bar style through useImmersionBar. The other members are helpers for toasts,
 * starting activities, the soft keyboard, a progress dialog and a separate loading dialog.
 */
package com.dorromex.product.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.dorromex.product.App
import com.dorromex.product.R
import com.dorromex.product.utils.utilcode.ToastUtils
import com.dorromex.product.widget.OnkeyLoginDialog

import java.lang.reflect.Method

abstract class BaseKActivity : AppCompatActivity() {

    /**
     * Set to this in onCreate; because it is lateinit, reading it any earlier throws.
     */
    lateinit var mContext: Context
        protected set

    var onkeyLoginDialog: OnkeyLoginDialog? = null


    protected var dialog: ProgressDialog? = null
    private lateinit var inputMethodManager: InputMethodManager

    open fun useImmersionBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        mContext = this

        // 竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Returning true gives ImmersionBar's default setup; otherwise the bar gets a white
        // background with dark text.
        if (useImmersionBar()) {
            ImmersionBar.with(this).init()
        } else {
            ImmersionBar.with(this)
                    // 透明状态栏，不写默认透明色
                    .transparentStatusBar()
                    //使用该属性,必须指定状态栏颜色
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    //状态栏字体是深色，不写默认为亮色 暗色 <6.0没有效果
                    .statusBarDarkFont(true, 0.2f)
                    .init()
        }
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initDialog()
        initView()
        // Registration happens after initView and before initData, and the !! throws if App has no
        // instance.
        App.getInstance()!!.addActivity(this)

        // Portrait is requested again unless the device runs API 26 with a translucent or floating
        // window; short-circuiting means the reflective check only runs on API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        initData()
    }

    abstract fun layoutId(): Int


    abstract fun initView()

    abstract fun initData()


    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }


    /**
     * JvmOverloads generates Java overloads for the defaulted arguments; the current activity
     * finishes only after the new one has been started.
     */
    @JvmOverloads
    fun gotoActivity(clz: Class<*>, isCloseCurrentActivity: Boolean = false, ex: Bundle? = null) {
        val intent = Intent(this, clz)
        ex?.let {
            intent.putExtras(ex)
        }
        startActivity(intent)
        if (isCloseCurrentActivity) {
            finish()
        }

    }


    protected fun hideSoftKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun showSoftKeyboard(view: View) {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }


    /**
     * 判断当前Activity是否是透明背景或悬浮窗
     */
    fun isTranslucentOrFloating(): Boolean {
        // Any reflection failure is printed and the result stays false.
        var isTranslucentOrFloating = false
        try {
            //通过反射读取系统Window样式属性并调用隐藏方法判断
            val styleableRes: IntArray = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            val typedArray: TypedArray = this.obtainStyledAttributes(styleableRes)
            val method: Method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.setAccessible(true)
            isTranslucentOrFloating = method.invoke(null, typedArray) as Boolean
            typedArray.recycle()
            method.setAccessible(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    protected fun initDialog() {
        dialog = ProgressDialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog?.setMessage("请求网络中...")
    }

    fun showDialog(msg: String = "请求网络中...") {
        // The message is replaced only when the dialog is not already showing, so a visible dialog
        // keeps its text.
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.setMessage(msg)
        }
        dialog?.show()
    }

    protected fun hideDialog() {
        if ((dialog != null) && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }


    fun showLoading(mContext: Context, content: String) {
        // The dialog is built once and then reused, so content only applies to the call that
        // creates it.
        if (onkeyLoginDialog == null) {
            onkeyLoginDialog = OnkeyLoginDialog(mContext, R.style.my_dialog, content)
        }
        onkeyLoginDialog!!.show()
    }

    fun hideLoading() {
        if (onkeyLoginDialog != null) {
            // Dismissing also drops the instance, so the next showLoading builds a new one with
            // its own content; a dialog that is kept but not showing stays in place.
            if (onkeyLoginDialog!!.isShowing) {
                onkeyLoginDialog!!.dismiss();
                onkeyLoginDialog = null
            }
        }
    }


}

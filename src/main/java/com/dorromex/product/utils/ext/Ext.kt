/*
 * Activity loading-popup helpers and money formatting to at most two decimals with HALF_UP: 3.456
 * gives "3.46", 2.0 gives "2", null gives "0".
 */
package com.dorromex.product.utils.ext

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.WeakHashMap

private val loadingViews = WeakHashMap<Activity, LoadingPopupView>()

//页面的加载框
fun Activity.showLoading(text: String = "请求网络中...") {
    // One popup is cached per activity; a repeat call reuses it with the text it was built with,
    // until dismissLoading removes it.
    loadingViews.getOrPut(this) { XPopup.Builder(this).dismissOnTouchOutside(false).asLoading(text) }.show()
}

fun Activity.dismissLoading() {
    loadingViews.remove(this)?.dismiss()
}

//金额最多保留两位小数
fun getNoMoreThanTwoDigits(number: Double?): String =
    DecimalFormat("0.##").apply { roundingMode = RoundingMode.HALF_UP }.format(number ?: 0.0)

/**
 * Renamed on the JVM because this extension and the function above would both compile to
 * getNoMoreThanTwoDigits(Double).
 */
@JvmName("getNoMoreThanTwoDigitsOf")
fun Double?.getNoMoreThanTwoDigits(): String = getNoMoreThanTwoDigits(this)

val Double.noMoreThanTwoDigits: String
    get() = getNoMoreThanTwoDigits(this)

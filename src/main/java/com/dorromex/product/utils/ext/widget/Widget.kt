/*
 * View helpers: Glide image loading, page-by-page filling of a SmartRefreshLayout list, and
 * centered text for an empty list.
 */
package com.dorromex.product.utils.ext.widget

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.product.R
import com.dorromex.product.utils.utilcode.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

const val PAGE_SIZE = 10

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

//头像: 无图片时显示默认颜色
fun ImageView.loadHeadImage(url: String?) {
    // The same color shows while loading and when loading fails.
    Glide.with(this).load(url).apply(RequestOptions().placeholder(R.color.c_c5).error(R.color.c_c5)).into(this)
}

//分页数据: 第一页替换列表, 之后追加; 不足一页时没有更多数据
fun <T> SmartRefreshLayout.setupData(list: List<T>?, dataArr: MutableList<T>, adapter: BaseQuickAdapter<T, *>, p: Int) {
    // Page 1 is a refresh: old rows are cleared and the no-more-data state is reset.
    if (p == 1) {
        dataArr.clear()
        setNoMoreData(false)
    }
    dataArr.addAll(list ?: emptyList())
    adapter.notifyDataSetChanged()
    finishRefresh()
    // A short page ends paging: with PAGE_SIZE 10, a page of 7 rows or a null list stops
    // load-more, while exactly 10 rows allow another load.
    if ((list?.size ?: 0) < PAGE_SIZE) finishLoadMoreWithNoMoreData() else finishLoadMore()
}

fun SmartRefreshLayout.finishAll() {
    finishRefresh()
    finishLoadMore()
}

//列表为空时的提示
fun BaseQuickAdapter<*, *>.setEmptyData() {
    setEmptyView(TextView(Utils.getApp()).apply {
        text = "暂无数据"
        gravity = Gravity.CENTER
        setPadding(0, 120, 0, 120)
    })
}

/*
 * Gson model for one page of orders: the total count and the rows on that page. Every field is
 * nullable, so readers must handle null.
 */
package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * 订单列表(分页)
 */
data class OrderListBean(
    @SerializedName("total")
    val total: Int? = 0,
    @SerializedName("list")
    val list: List<OrderList>? = emptyList()
) {
    /**
     * One order row; orderStatus is the only mutable field, and every other field keeps the value
     * parsed from the response.
     */
    data class OrderList(
        @SerializedName("orderNum")
        val orderNum: String? = "",
        @SerializedName("orderStatus")
        var orderStatus: Int? = 0,//订单状态, 取消/完成后在本地修改
        @SerializedName("avatar")
        val avatar: String? = "",
        @SerializedName("parentName")
        val parentName: String? = "",
        @SerializedName("skillName")
        val skillName: String? = "",
        @SerializedName("nickname")
        val nickname: String? = "",//师傅名称
        @SerializedName("serBeginTime")
        val serBeginTime: String? = "",
        @SerializedName("serEndTime")
        val serEndTime: String? = "",
        @SerializedName("totalMoney")
        val totalMoney: Double? = 0.0,
        @SerializedName("feeTotal")
        val feeTotal: Double? = 0.0,//待支付金额
        @SerializedName("customerComplainStatus")
        val customerComplainStatus: Int? = 0,//0 未投诉
        @SerializedName("customerCommentStatus")
        val customerCommentStatus: Int? = 0//0 未评价
    )
}

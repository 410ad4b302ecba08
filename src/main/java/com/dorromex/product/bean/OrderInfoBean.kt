/*
 * Gson-mapped detail of one order. The root bean groups the order figures, the extra fees, the
 * service address, the service info and the customer and worker comments, each as a nested data
 * class. Most fields are nullable, so callers must handle null for missing values.
 */
package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * customerCommentInfo, serviceAddress, serviceInfo and workerCommentInfo have no default, so
 * Kotlin code building this bean must pass them. extradeFeeInfo falls back to an empty list and
 * orderInfo to an OrderInfo holding its own defaults.
 */
data class OrderInfoBean(
    @SerializedName("customerCommentInfo")
    val customerCommentInfo: CustomerCommentInfo?,
    @SerializedName("extradeFeeInfo")
    val extradeFeeInfo: List<ExtradeFeeInfo?> = listOf(),
    @SerializedName("orderInfo")
    val orderInfo: OrderInfo? = OrderInfo(),
    @SerializedName("serviceAddress")
    val serviceAddress: ServiceAddress?,
    @SerializedName("serviceInfo")
    val serviceInfo: ServiceInfo?,
    @SerializedName("workerCommentInfo")
    val workerCommentInfo: WorkerCommentInfo?
) {
    /**
     * Same keys and shape as WorkerCommentInfo, but it is a separate type, so the two can't be
     * assigned to each other.
     */
    data class CustomerCommentInfo(
        @SerializedName("commentImg")
        val commentImg: List<String?> = listOf(),
        @SerializedName("commentScore")
        val commentScore: Int? = 0,
        @SerializedName("commentContent")
        val commentContent: String? = ""
    )

    /**
     * The property extraPayType is read from the JSON key "payType" and is an Int, while
     * OrderInfo.payType is a String.
     */
    data class ExtradeFeeInfo(
        @SerializedName("extraMoney")
        val extraMoney: Double? = 0.0,
        @SerializedName("payType")
        val extraPayType: Int? = 0,
        @SerializedName("extraTitle")
        val extraTitle: String? = "",
        @SerializedName("img")
        val img: String? = ""
    )

    data class OrderInfo(
        @SerializedName("orderType")
        val orderType: String? = "",
        @SerializedName("orderMoney")
        val orderMoney: Double? = 0.0,
        @SerializedName("feeTotal")
        val feeTotal: Double? = 0.0,
        @SerializedName("customerCommentStatus")
        val customerCommentStatus: Int? = 0,
        @SerializedName("payTime")
        val payTime: String? = "",
        @SerializedName("orderNum")
        val orderNum: String? = "", // 订单号
        @SerializedName("orderStatus")
        val orderStatus: Int? = 0,
        @SerializedName("workerCommentStatus")
        val workerCommentStatus: Int? = 0,
        @SerializedName("visitMoney")
        val visitMoney: Double? = 0.0,
        val totalMoney: Double? = 0.00,
        @SerializedName("payType")
        val payType: String? = "",
        @SerializedName("createTime")
        val createTime: String? = "",
        @SerializedName("customerComplainStatus")
        val customerComplainStatus: Int? = 0,
        @SerializedName("couponMoney")
        val couponMoney: Double? = 0.0,
        @SerializedName("workerComplainStatus")
        val workerComplainStatus: Int? = 0
    )

    /**
     * destAddress and isAddress carry no annotation and are non-nullable, unlike the annotated
     * fields beside them.
     */
    data class ServiceAddress(
        @SerializedName("contactName") val contactName: String? = "",
        @SerializedName("serviceAddress")
        val serviceAddress: String? = "", // 十堰市xxx区xxxx号
        @SerializedName("contactPhone") val contactPhone: String? = "",
        val destAddress: String = "",// 目的地
        val isAddress: Int =0
    )

    /**
     * serBeginTime and serEndTime are kept as raw strings, so any date formatting happens
     * elsewhere.
     */
    data class ServiceInfo(
        @SerializedName("phone")
        val phone: String? = "",//手机号码
        @SerializedName("serEndTime")
        val serEndTime: String? = "",//服务结束时间
        @SerializedName("nickname")
        val nickname: String? = "",
        @SerializedName("serBeginTime")
        val serBeginTime: String? = "",//服务开始时间
        @SerializedName("avatar")
        val avatar: String? = "",
        @SerializedName("serviceNote")
        val serviceNote: String? = "",//服务备注
        @SerializedName("extraDescribe")
        val extraDescribe: String? = ""
    )

    /**
     * Matches CustomerCommentInfo key for key: commentImg may be empty and may hold null entries.
     */
    data class WorkerCommentInfo(
        @SerializedName("commentImg")
        val commentImg: List<String?> = listOf(),
        @SerializedName("commentScore")
        val commentScore: Int? = 0,
        @SerializedName("commentContent")
        val commentContent: String? = ""
    )
}

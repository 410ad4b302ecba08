/*
 * Carries the fee total, creation time and order number Gson reads for an order being confirmed,
 * and is Parcelable so it can go into an Intent or Bundle.
 */
package com.dorromex.product.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConfirmOrderInitBean(
    @SerializedName("feeTotal")
    val feeTotal: Double? = 0.0,
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("orderNum")
    val orderNum: String? = ""
):Parcelable

/*
 * Holds an order's fee totals and texts, read from JSON by Gson and made Parcelable.
 */
package com.dorromex.product.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Fields are nullable despite their zero or empty defaults.
 */
@Parcelize
data class OrderMasterDetailFeeBean(
    @SerializedName("feeTotal")
    val feeTotal: Double? = 0.0,
    @SerializedName("costExplain")
    val costExplain: String? = "",
    @SerializedName("baseFee")
    val baseFee: Double? = 0.0,
    @SerializedName("skillTip")
    val skillTip: String? = ""

):Parcelable

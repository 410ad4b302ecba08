/*
 * Models a Gson-parsed page of coupons, made of a reported total and a list of entries; only the
 * nested Coupon type is Parcelable.
 */
package com.dorromex.product.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable, so a JSON null replaces the default value.
 */
data class CouponListBean(
    @SerializedName("total")
    val total: Int? = 0,
    @SerializedName("list")
    val list: List<Coupon>? = emptyList()
) {
    /**
     * A single coupon can go into an Intent or Bundle; id is its only non-null field and defaults
     * to 0.
     */
    @Parcelize
    data class Coupon(
        @SerializedName("serialNumber")
        val serialNumber: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("couponType")
        val couponType: String? = "",
        @SerializedName("discount")
        val discount: String? = "",
        @SerializedName("amount")
        val amount: Int? = 0,
        @SerializedName("note")
        val note: String? = "",
        @SerializedName("beginTimes")
        val beginTimes: String? = "",
        @SerializedName("endTimes")
        val endTimes: String? = "",
        @SerializedName("couponStatus")
        val couponStatus: Int? = 0,
        @SerializedName("id")
        val id: Int = 0
    ):Parcelable
}

package com.dorromex.product.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 地址信息bean(地址列表/地图选址/确认订单共用)
 */
@Parcelize
data class AddressMapInfoBean(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("locationAddress")
    val locationAddress: String? = "",//所在地区或地图地址
    @SerializedName("detailAddress")
    val detailAddress: String? = "",//门牌号等详细地址
    @SerializedName("contactName")
    val contactName: String? = "",
    @SerializedName("contactPhone")
    val contactPhone: String? = "",
    @SerializedName("province")
    val province: Int? = null,
    @SerializedName("city")
    val city: Int? = null,
    @SerializedName("area")
    val area: Int? = null
) : Parcelable

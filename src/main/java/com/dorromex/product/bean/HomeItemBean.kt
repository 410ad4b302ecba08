/*
 * Carries one record's skill, fee, unit and region fields as Gson reads them from JSON through the
 * @SerializedName keys, while @Parcelize generates the Parcelable code so the record can be put
 * into Intents or Bundles.
 */
package com.dorromex.product.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson then leaves
 * a missing key at its default, but a JSON null still becomes null in the nullable fields.
 */
@Parcelize
data class HomeItemBean(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("skillId")
    val skillId: Int? = 0,
    @SerializedName("skillName")
    val skillName: String? = "",
    @SerializedName("skillParentId")
    val skillParentId: Int? = 0,
    @SerializedName("skillParentName")
    val skillParentName: String? = "",
    @SerializedName("baseFee")
    val baseFee: Double? = 0.0,
    @SerializedName("skillUnit")
    val skillUnit: String? = "",
    @SerializedName("unitName")
    val unitName: String? = "",
    @SerializedName("province")
    val province: Int? = 0,
    @SerializedName("provinceName")
    val provinceName: String? = "",
    @SerializedName("city")
    val city: Int? = 0,
    @SerializedName("cityName")
    val cityName: String? = "",
    @SerializedName("area")
    val area: Int? = 0,
    @SerializedName("areaName")
    val areaName: String? = "",
    @SerializedName("costExplain")
    val costExplain: String? = "",
    @SerializedName("skillImg")
    val skillImg: String? = "",
    @SerializedName("isAddress")
    val isAddress: Int = 0

):Parcelable

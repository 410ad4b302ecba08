package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * 定位所在区域bean(经纬度换取的区域id)
 */
data class LocationBean(
    @SerializedName("areaId")
    val areaId: Int? = null
)

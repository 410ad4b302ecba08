package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

/**
 * 省/市/区bean; 城市列表(city接口)时 areas 为该城市下的区县
 */
data class CityBean(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("areas")
    val areas: List<CityBean>? = null
)

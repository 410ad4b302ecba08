/*
 * Holds one Gson-parsed page of address map entries with its reported total.
 */
package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName

data class AddressPageBean(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("list")
    val list: List<AddressMapInfoBean> = ArrayList()
)

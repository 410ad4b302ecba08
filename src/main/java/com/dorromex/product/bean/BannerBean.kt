package com.dorromex.product.bean

import com.google.gson.annotations.SerializedName
import com.stx.xhb.xbanner.entity.SimpleBannerInfo

data class BannerBean(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("img")
    val img: String? = "",
    @SerializedName("imgOrder")
    val imgOrder: Int? = 0,
    @SerializedName("imgStatus")
    val imgStatus: Int? = 0
) : SimpleBannerInfo() {
    /**
     * XBanner calls this for each item's image source; a missing img gives an empty one.
     */
    override fun getXBannerUrl(): Any {
        return img ?: ""
    }
}

// Stand-in for the AMap input-tips query (the search service is a server; small replacement).
package com.amap.api.services.help

class InputtipsQuery(val keyword: String?, val city: String?) {
    @set:JvmName("assignCityLimit")
    var cityLimit: Boolean = false

    @set:JvmName("assignIsCityLimit")
    var isCityLimit: Boolean
        get() = cityLimit
        set(value) { cityLimit = value }

    fun setCityLimit(limit: Boolean) { cityLimit = limit }
}

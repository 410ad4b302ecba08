// Stand-in for the AMap input-tips result item (the search service is a server; small replacement).
package com.amap.api.services.help

import com.amap.api.services.core.LatLonPoint

class Tip(val name: String, val address: String, val point: LatLonPoint?) {
    override fun toString() = "$name $address"
}

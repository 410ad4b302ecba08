// Stand-in for the AMap search SDK's coordinate (the search service is a server; small replacement).
package com.amap.api.services.core

class LatLonPoint(var latitude: Double, var longitude: Double) {
    override fun toString() = "$latitude,$longitude"
}

// Stand-in for the AMap map SDK's coordinate (the map renderer; not rebuilt).
package com.amap.api.maps.model

class LatLng(val latitude: Double, val longitude: Double) {
    override fun toString() = "lat/lng: ($latitude,$longitude)"
}

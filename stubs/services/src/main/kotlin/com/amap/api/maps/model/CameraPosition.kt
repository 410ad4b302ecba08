// Stand-in for the AMap map SDK's camera position (the map renderer; not rebuilt).
package com.amap.api.maps.model

class CameraPosition(val target: LatLng, val zoom: Float) {
    override fun toString() = "CameraPosition(target=$target, zoom=$zoom)"
}

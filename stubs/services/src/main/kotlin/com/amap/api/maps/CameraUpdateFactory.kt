// Stand-in for the AMap map SDK's camera updates (the map renderer; not rebuilt).
package com.amap.api.maps

import com.amap.api.maps.model.LatLng

class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

// Stand-in for the AMap reverse-geocoding service (a server; small replacement): answers from the
// shipped place list with the nearest place, asynchronously on the main thread, rCode 1000.
package com.amap.api.services.geocoder

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.Places

class GeocodeSearch(context: Context) {
    companion object {
        const val AMAP = "autonavi"
    }

    interface OnGeocodeSearchListener {
        fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int)
        fun onGeocodeSearched(result: GeocodeResult?, rCode: Int)
    }

    private var listener: OnGeocodeSearchListener? = null

    fun setOnGeocodeSearchListener(listener: OnGeocodeSearchListener?) { this.listener = listener }

    fun getFromLocationAsyn(query: RegeocodeQuery) {
        val point = query.point
        val place = point?.let { Places.nearest(it.latitude, it.longitude) }
        Handler(Looper.getMainLooper()).post {
            if (place == null) {
                listener?.onRegeocodeSearched(null, 1800)
            } else {
                val address = RegeocodeAddress(place.formatAddress, place.province, place.city, place.district, place.township)
                listener?.onRegeocodeSearched(RegeocodeResult(query, address), 1000)
            }
        }
    }
}

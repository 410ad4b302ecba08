// Stand-in for the AMap location client (the device's positioning; not rebuilt). After startLocation
// it reports one fix on the main thread: system properties amap.lat / amap.lng (default
// 35.007819,118.433260, Linyi), described by the nearest place of the shipped place list; errorCode
// from amap.error (default 0 = success).
package com.amap.api.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.Places

class AMapLocationClient(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null
    private var option: AMapLocationClientOption? = null
    private val report = Runnable { listener?.onLocationChanged(fix()) }

    fun setLocationOption(option: AMapLocationClientOption?) { this.option = option }

    fun setLocationListener(listener: AMapLocationListener?) { this.listener = listener }

    fun startLocation() {
        handler.removeCallbacks(report)
        handler.post(report)
    }

    fun stopLocation() { handler.removeCallbacks(report) }

    fun onDestroy() {
        stopLocation()
        listener = null
    }

    private fun fix(): AMapLocation {
        val error = System.getProperty("amap.error")?.toIntOrNull() ?: 0
        if (error != 0) return AMapLocation(error, "location failed", 0.0, 0.0, "", "", "", "", "", "", "")
        val lat = System.getProperty("amap.lat")?.toDoubleOrNull() ?: 35.007819
        val lng = System.getProperty("amap.lng")?.toDoubleOrNull() ?: 118.433260
        val p = Places.nearest(lat, lng)
            ?: return AMapLocation(0, "success", lat, lng, "", "", "", "", "", "", "")
        return AMapLocation(0, "success", lat, lng, p.province, p.city, p.district, p.street, p.number, p.name, p.formatAddress)
    }
}

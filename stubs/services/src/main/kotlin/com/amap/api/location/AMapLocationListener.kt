// Stand-in for the AMap location SDK's listener (a device service; not rebuilt).
package com.amap.api.location

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation)
}

// Stand-in for the AMap location SDK's fix (a device service; not rebuilt).
package com.amap.api.location

class AMapLocation(
    val errorCode: Int,
    val errorInfo: String,
    val latitude: Double,
    val longitude: Double,
    val province: String,
    val city: String,
    val district: String,
    val road: String,
    val streetNum: String,
    val aoiName: String,
    val address: String
) {
    override fun toString() =
        "AMapLocation(errorCode=$errorCode, errorInfo=$errorInfo, latitude=$latitude, longitude=$longitude, address=$address)"
}

// Stand-in for the AMap location SDK's options (a device service; not rebuilt). Both the property
// form (locationMode = ...) and the setter form (setLocationMode(...)) are offered.
package com.amap.api.location

class AMapLocationClientOption {
    enum class AMapLocationPurpose { SignIn }
    enum class AMapLocationMode { Hight_Accuracy }

    @set:JvmName("assignLocationPurpose")
    var locationPurpose: AMapLocationPurpose? = null

    @set:JvmName("assignLocationMode")
    var locationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy

    @set:JvmName("assignOnceLocation")
    var isOnceLocation: Boolean = false

    fun setLocationPurpose(purpose: AMapLocationPurpose?) = apply { locationPurpose = purpose }
    fun setLocationMode(mode: AMapLocationMode) = apply { locationMode = mode }
    fun setOnceLocation(once: Boolean) = apply { isOnceLocation = once }
}

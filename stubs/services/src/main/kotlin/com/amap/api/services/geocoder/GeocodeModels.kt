// Stand-in for the AMap geocoder models (the search service is a server; small replacement).
package com.amap.api.services.geocoder

import com.amap.api.services.core.LatLonPoint

class RegeocodeQuery(val point: LatLonPoint?, val radius: Float, val latLonType: String?)

class RegeocodeAddress(
    val formatAddress: String,
    val province: String,
    val city: String,
    val district: String,
    val township: String
)

class RegeocodeResult(val regeocodeQuery: RegeocodeQuery, val regeocodeAddress: RegeocodeAddress)

class GeocodeResult

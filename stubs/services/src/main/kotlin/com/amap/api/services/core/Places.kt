// Stand-in data for the AMap services: the small place list (resource places.csv) that the location
// fix, reverse geocoding and input tips answer from. A line without coordinates (a bus line) is
// only a tip, with no point.
package com.amap.api.services.core

import kotlin.math.cos

internal class Place(
    val name: String, val province: String, val city: String, val district: String,
    val township: String, val street: String, val number: String, val lat: Double?, val lng: Double?
) {
    val address get() = street + number
    val formatAddress get() = province + city + district + township + street + number + name
}

internal object Places {
    val all: List<Place> by lazy {
        val stream = Places::class.java.getResourceAsStream("/com/amap/api/services/places.csv")
            ?: return@lazy emptyList<Place>()
        stream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                .map { it.split(",") }.filter { it.size >= 9 }
                .map { Place(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7].toDoubleOrNull(), it[8].toDoubleOrNull()) }
                .toList()
        }
    }

    /** Squared distance in degrees, longitude scaled by latitude (fine for ranking). */
    private fun dist2(p: Place, lat: Double, lng: Double): Double {
        val dLat = p.lat!! - lat
        val dLng = (p.lng!! - lng) * cos(Math.toRadians(lat))
        return dLat * dLat + dLng * dLng
    }

    fun nearest(lat: Double, lng: Double): Place? = all.filter { it.lat != null }.minByOrNull { dist2(it, lat, lng) }

    fun sameCity(a: String, b: String) =
        a.removeSuffix("市") == b.removeSuffix("市") || a == b

    /** Places whose name, address or district contain every typed word; city-limited if asked. */
    fun search(keyword: String, city: String?, cityLimit: Boolean): List<Place> {
        val words = keyword.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        val hits = all.filter { p -> words.all { w -> (p.name + p.address + p.district).contains(w, ignoreCase = true) } }
        if (city.isNullOrBlank()) return hits
        val (inCity, others) = hits.partition { sameCity(it.city, city) }
        return if (cityLimit) inCity else inCity + others
    }
}

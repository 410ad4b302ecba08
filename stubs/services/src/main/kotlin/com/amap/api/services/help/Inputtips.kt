// Stand-in for the AMap input-tips service (a server; small replacement): answers from the shipped
// place list — places whose name/address contain the typed words, in the query's city — delivered
// asynchronously on the main thread with rCode 1000. An empty keyword is refused: no list, rCode 1901.
package com.amap.api.services.help

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.Places

class Inputtips(context: Context, private val query: InputtipsQuery) {
    interface InputtipsListener {
        fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int)
    }

    private var listener: InputtipsListener? = null

    fun setInputtipsListener(listener: InputtipsListener?) { this.listener = listener }

    fun requestInputtipsAsyn() {
        if (query.keyword.isNullOrBlank()) {
            Handler(Looper.getMainLooper()).post { listener?.onGetInputtips(null, 1901) }
            return
        }
        val tips = Places.search(query.keyword ?: "", query.city, query.cityLimit)
            .map { p -> Tip(p.name, p.address, p.lat?.let { LatLonPoint(it, p.lng!!) }) }
            .toMutableList()
        Handler(Looper.getMainLooper()).post { listener?.onGetInputtips(tips, 1000) }
    }
}

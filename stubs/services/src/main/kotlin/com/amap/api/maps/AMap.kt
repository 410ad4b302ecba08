// Stand-in for the AMap map controller (the map renderer; not rebuilt): keeps the camera and tells
// the change listener, on the main thread, whenever it moves (moveCamera or a drag on the MapView).
package com.amap.api.maps

import android.os.Handler
import android.os.Looper
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng

class AMap internal constructor() {
    interface OnCameraChangeListener {
        fun onCameraChange(position: CameraPosition?)
        fun onCameraChangeFinish(position: CameraPosition?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnCameraChangeListener? = null

    var cameraPosition = CameraPosition(LatLng(35.007819, 118.433260), 10f)
        private set

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) { this.listener = listener }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target, update.zoom)
        val position = cameraPosition
        handler.post {
            listener?.onCameraChange(position)
            listener?.onCameraChangeFinish(position)
        }
    }

    /** Drag in progress: the camera follows, and onCameraChange is called at once. */
    internal fun dragTo(target: LatLng) {
        cameraPosition = CameraPosition(target, cameraPosition.zoom)
        listener?.onCameraChange(cameraPosition)
    }

    /** Drag finished. */
    internal fun dragEnd() {
        val position = cameraPosition
        handler.post { listener?.onCameraChangeFinish(position) }
    }
}

// Stand-in for the AMap MapView (the map renderer; not rebuilt): a plain FrameLayout holding the
// AMap camera. Lifecycle calls are accepted; a touch drag pans the camera target.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.amap.api.maps.model.LatLng
import kotlin.math.cos
import kotlin.math.pow

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map: AMap = AMap()

    private var lastX = 0f
    private var lastY = 0f
    private var dragged = false

    init {
        setBackgroundColor(0xFFE8E4D8.toInt())
        isClickable = true
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}
    fun onSaveInstanceState(outState: Bundle) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y; dragged = false }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                if (dx != 0f || dy != 0f) {
                    val camera = map.cameraPosition
                    // Degrees of longitude per pixel at this zoom (256-pixel world tiles).
                    val degPerPx = 360.0 / (256.0 * 2.0.pow(camera.zoom.toDouble()))
                    val lat = camera.target.latitude
                    val newLat = (lat + dy * degPerPx * cos(Math.toRadians(lat))).coerceIn(-85.0, 85.0)
                    val newLng = camera.target.longitude - dx * degPerPx
                    map.dragTo(LatLng(newLat, newLng))
                    lastX = event.x; lastY = event.y; dragged = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragged) { dragged = false; map.dragEnd() }
        }
        return true
    }
}

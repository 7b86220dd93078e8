// Stand-in for Mapbox Maps v11 (not served here): the gestures plugin. Taps and long presses on
// the MapView reach the map click listeners with the touched coordinate; one-finger drags pan
// the camera when scrolling is enabled. The settings the callers switch are kept.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

class GesturesSettings {
    var scrollEnabled: Boolean = true
    var rotateEnabled: Boolean = true
    var pitchEnabled: Boolean = true
    var pinchToZoomEnabled: Boolean = true
    var doubleTapToZoomInEnabled: Boolean = true
    var doubleTouchToZoomOutEnabled: Boolean = true
    var quickZoomEnabled: Boolean = true
    var rotateDecelerationEnabled: Boolean = true
    var pinchToZoomDecelerationEnabled: Boolean = true
    var scrollDecelerationEnabled: Boolean = true
}

class GesturesPlugin internal constructor() {
    val settings = GesturesSettings()
    internal val clickListeners = ArrayList<OnMapClickListener>()
    internal val longClickListeners = ArrayList<OnMapLongClickListener>()

    fun updateSettings(block: GesturesSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.gestures: GesturesPlugin get() = gesturesPlugin

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    mapView.gesturesPlugin.clickListeners.add(listener)
}

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    mapView.gesturesPlugin.longClickListeners.add(listener)
}

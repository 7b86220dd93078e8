// Stand-in for Mapbox Maps v11 (not served here): the gestures plugin. Taps and long presses on
// the MapView reach the map click listeners with the touched coordinate; one-finger drags pan
// the camera when scrolling is enabled. The settings the callers switch are kept.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

class GesturesPlugin internal constructor() {
    private val builder = GesturesSettings.Builder()
    val settings: GesturesSettings get() = builder
    internal val clickListeners = ArrayList<OnMapClickListener>()
    internal val longClickListeners = ArrayList<OnMapLongClickListener>()
    internal val moveListeners = ArrayList<OnMoveListener>()
    internal val scaleListeners = ArrayList<OnScaleListener>()

    /**
     * Edits the live settings object in place; the library's updateSettings instead builds new
     * settings from a copy and then applies them.
     */
    fun updateSettings(block: GesturesSettings.Builder.() -> Unit) {
        builder.block()
    }

    var pitchEnabled: Boolean
        get() = builder.pitchEnabled
        set(value) {
            builder.pitchEnabled = value
        }

    var rotateEnabled: Boolean
        get() = builder.rotateEnabled
        set(value) {
            builder.rotateEnabled = value
        }

    var scrollEnabled: Boolean
        get() = builder.scrollEnabled
        set(value) {
            builder.scrollEnabled = value
        }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun removeOnMoveListener(listener: OnMoveListener) {
        moveListeners.remove(listener)
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    /**
     * This plugin has no removeOnScaleListener and no long-click add or remove, which the
     * library's plugin offers; long-click listeners go only through the MapboxMap functions below.
     */
    fun addOnScaleListener(listener: OnScaleListener) {
        scaleListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.remove(listener)
    }
}

/** Told of one-finger pans of the map (begin, each step, end). */
interface OnScaleListener {
    fun onScaleBegin(detector: com.mapbox.android.gestures.StandardScaleGestureDetector)

    fun onScale(detector: com.mapbox.android.gestures.StandardScaleGestureDetector)

    fun onScaleEnd(detector: com.mapbox.android.gestures.StandardScaleGestureDetector)
}

interface OnMoveListener {
    fun onMoveBegin(detector: com.mapbox.android.gestures.MoveGestureDetector)

    fun onMove(detector: com.mapbox.android.gestures.MoveGestureDetector): Boolean

    fun onMoveEnd(detector: com.mapbox.android.gestures.MoveGestureDetector)
}

val MapView.gestures: GesturesPlugin get() = gesturesPlugin

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    mapView.gesturesPlugin.clickListeners.add(listener)
}

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    mapView.gesturesPlugin.longClickListeners.add(listener)
}

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) {
    mapView.gesturesPlugin.clickListeners.remove(listener)
}

fun MapboxMap.removeOnMapLongClickListener(listener: OnMapLongClickListener) {
    mapView.gesturesPlugin.longClickListeners.remove(listener)
}

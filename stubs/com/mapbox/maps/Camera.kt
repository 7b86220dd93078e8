// Stand-in for Mapbox Maps v11 (not served here): camera values (options, state, insets,
// screen coordinates, bounds) as the callers build and read them.
package com.mapbox.maps

import com.mapbox.geojson.Point

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class ScreenCoordinate(val x: Double, val y: Double)

class Size(val width: Float, val height: Float)

class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean = false)

class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val anchor: ScreenCoordinate?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) {
    val isEmpty: Boolean
        get() = center == null && padding == null && anchor == null && zoom == null && bearing == null && pitch == null

    fun toBuilder(): Builder = Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var anchor: ScreenCoordinate? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }

        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }

        fun anchor(anchor: ScreenCoordinate?) = apply { this.anchor = anchor }

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun bearing(bearing: Double?) = apply { this.bearing = bearing }

        fun pitch(pitch: Double?) = apply { this.pitch = pitch }

        fun build() = CameraOptions(center, padding, anchor, zoom, bearing, pitch)
    }
}

class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

fun CameraState.toCameraOptions(anchor: ScreenCoordinate? = null): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch).build()

/**
 * This stub's builder sets only the bounds and the zoom range. Mapbox's
 * CameraBoundsOptions.Builder also takes minPitch and maxPitch, which have no setter here.
 */
class CameraBoundsOptions private constructor(val bounds: CoordinateBounds?, val minZoom: Double?, val maxZoom: Double?) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var minZoom: Double? = null
        private var maxZoom: Double? = null

        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }

        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }

        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }

        fun build() = CameraBoundsOptions(bounds, minZoom, maxZoom)
    }
}

class CameraChanged(val cameraState: CameraState, val timestamp: java.util.Date)

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

class StyleLoaded(val timestamp: java.util.Date)

fun interface StyleLoadedCallback {
    fun run(styleLoaded: StyleLoaded)
}

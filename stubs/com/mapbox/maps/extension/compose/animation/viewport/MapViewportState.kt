// Stand-in for Mapbox Maps v11's compose viewport state (not served here). It keeps the camera of
// the map it is bound to: options set before the map exists are applied when it binds; easeTo and
// overview transitions move the camera at once (no animation frames) and then report completion.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.viewport.ViewportStatus
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.toCameraOptions

fun interface OnAnimationCompletedListener {
    fun onAnimationCompleted(isFinished: Boolean)
}

class MapViewportState(initialCameraState: CameraState? = null) {
    var cameraState: CameraState? by mutableStateOf(initialCameraState)
        internal set

    var mapViewportStatus: ViewportStatus by mutableStateOf(ViewportStatus.Idle)
        private set

    private var map: MapboxMap? = null
    private var pending: CameraOptions? = initialCameraState?.toCameraOptions()

    internal fun bind(mapboxMap: MapboxMap?) {
        map = mapboxMap
        if (mapboxMap != null) {
            pending?.let { mapboxMap.setCamera(it) }
            pending = null
            cameraState = mapboxMap.cameraState
        }
    }

    fun setCameraOptions(cameraOptions: CameraOptions) {
        val m = map
        if (m != null) {
            m.setCamera(cameraOptions)
            cameraState = m.cameraState
        } else {
            pending = pending?.let { merge(it, cameraOptions) } ?: cameraOptions
        }
    }

    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) {
        setCameraOptions(cameraOptions(block))
    }

    fun easeTo(
        cameraOptions: CameraOptions,
        animationOptions: MapAnimationOptions? = null,
        completionListener: OnAnimationCompletedListener? = null,
    ) {
        // Here the status stays Idle and animationOptions are ignored. The camera jumps at once,
        // and the listener hears true before easeTo returns. Mapbox animates, reports a transition
        // status meanwhile, and calls the listener when the animation ends.
        mapViewportStatus = ViewportStatus.Idle
        setCameraOptions(cameraOptions)
        completionListener?.onAnimationCompleted(true)
    }

    /**
     * Same as easeTo in this stub; Mapbox flies along a zoom-out arc.
     */
    fun flyTo(
        cameraOptions: CameraOptions,
        animationOptions: MapAnimationOptions? = null,
        completionListener: OnAnimationCompletedListener? = null,
    ) = easeTo(cameraOptions, animationOptions, completionListener)

    /** The camera that fits [coordinates]; without a bound map it only centers on their middle. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions = cameraOptions { },
        coordinatesPadding: EdgeInsets? = null,
        maxZoom: Double? = null,
        offset: ScreenCoordinate? = null,
    ): CameraOptions {
        val m = map
        if (m != null) {
            val fit = m.cameraForCoordinates(coordinates, coordinatesPadding, camera.bearing, camera.pitch, maxZoom)
            return fit.toBuilder().padding(camera.padding ?: fit.padding).build()
        }
        if (coordinates.isEmpty()) return camera
        val center = Point.fromLngLat(coordinates.map { it.longitude() }.average(), coordinates.map { it.latitude() }.average())
        return camera.toBuilder().center(center).build()
    }

    fun transitionToOverviewState(
        overviewViewportStateOptions: OverviewViewportStateOptions,
        completionListener: OnAnimationCompletedListener? = null,
    ) {
        val o = overviewViewportStateOptions
        val p = o.padding
        val g = o.geometryPadding
        val camera = cameraForCoordinates(
            points(o.geometry),
            CameraOptions.Builder().padding(p).bearing(o.bearing).pitch(o.pitch).build(),
            EdgeInsets(p.top + g.top, p.left + g.left, p.bottom + g.bottom, p.right + g.right),
            o.maxZoom,
        )
        // The fitted camera is applied once through easeTo. Mapbox instead puts the viewport into
        // an overview state that stays in effect.
        easeTo(camera, null, completionListener)
    }

    /** No location source feeds the stand-in map, so there is no puck to follow: the camera stays. */
    fun transitionToFollowPuckState(completionListener: OnAnimationCompletedListener? = null) {
        completionListener?.onAnimationCompleted(false)
    }

    fun idle() {
        mapViewportStatus = ViewportStatus.Idle
    }

    private fun merge(a: CameraOptions, b: CameraOptions): CameraOptions =
        a.toBuilder().apply {
            b.center?.let { center(it) }
            b.padding?.let { padding(it) }
            b.anchor?.let { anchor(it) }
            b.zoom?.let { zoom(it) }
            b.bearing?.let { bearing(it) }
            b.pitch?.let { pitch(it) }
        }.build()

    companion object {
        /** Saves the camera as plain numbers: lng, lat, zoom, bearing, pitch, padding top/left/bottom/right. */
        val Saver: Saver<MapViewportState, ArrayList<Double>> =
            Saver(
                save = { state ->
                    state.cameraState?.let { c ->
                        arrayListOf(c.center.longitude(), c.center.latitude(), c.zoom, c.bearing, c.pitch, c.padding.top, c.padding.left, c.padding.bottom, c.padding.right)
                    }
                },
                restore = { v ->
                    MapViewportState(CameraState(Point.fromLngLat(v[0], v[1]), EdgeInsets(v[5], v[6], v[7], v[8]), v[2], v[3], v[4]))
                },
            )

        private fun points(geometry: Geometry): List<Point> =
            when (geometry) {
                is Point -> listOf(geometry)
                is GeometryCollection -> geometry.geometries().flatMap { points(it) }
                is CoordinateContainer<*> -> flatten(geometry.coordinates())
                else -> emptyList()
            }

        private fun flatten(value: Any?): List<Point> =
            when (value) {
                is Point -> listOf(value)
                is List<*> -> value.flatMap { flatten(it) }
                else -> emptyList()
            }
    }
}

@Composable
inline fun rememberMapViewportState(
    key: String? = null,
    crossinline init: MapViewportState.() -> Unit = {},
): MapViewportState =
    rememberSaveable(key = key, saver = MapViewportState.Saver) { MapViewportState().apply(init) }

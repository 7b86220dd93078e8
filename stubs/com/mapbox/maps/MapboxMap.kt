// Stand-in for Mapbox Maps v11 (not served here): the map controller. It keeps the camera
// (center, zoom, bearing, pitch, padding) and answers pixel/coordinate conversions with plain
// Web Mercator over the MapView's size; loading a style makes an empty Style and calls back.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class MapboxMap internal constructor(private val view: MapView) {
    internal val mapView: MapView get() = view

    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set
    private var style: Style? = null
    private var bounds: CameraBoundsOptions? = null
    private val main = Handler(Looper.getMainLooper())

    val styleURI: String? get() = style?.styleURI

    /**
     * Always true here, while Mapbox's map becomes invalid once its view is destroyed.
     */
    fun isValid(): Boolean = true

    /** The map's size in pixels: its view's. */
    val size: Size get() = Size(view.width.toFloat(), view.height.toFloat())

    fun setCamera(options: CameraOptions) {
        val s = cameraState
        // Only the min and max zoom from setBounds are applied; the center is not kept within the
        // bounds' coordinates, as Mapbox keeps it.
        val zoom = (options.zoom ?: s.zoom).coerceIn(bounds?.minZoom ?: 0.0, bounds?.maxZoom ?: 22.0)
        cameraState = CameraState(options.center ?: s.center, options.padding ?: s.padding, zoom, options.bearing ?: s.bearing, options.pitch ?: s.pitch)
        view.invalidate()
        val event = CameraChanged(cameraState, java.util.Date())
        cameraCallbacks.forEach { it.run(event) }
    }

    private val cameraCallbacks = java.util.concurrent.CopyOnWriteArrayList<CameraChangedCallback>()
    private val styleLoadedCallbacks = java.util.concurrent.CopyOnWriteArrayList<StyleLoadedCallback>()
    private val importConfig = HashMap<String, com.mapbox.bindgen.Value>()

    fun subscribeCameraChanged(callback: CameraChangedCallback): com.mapbox.common.Cancelable {
        cameraCallbacks.add(callback)
        return com.mapbox.common.Cancelable { cameraCallbacks.remove(callback) }
    }

    fun subscribeStyleLoaded(callback: StyleLoadedCallback): com.mapbox.common.Cancelable {
        styleLoadedCallbacks.add(callback)
        return com.mapbox.common.Cancelable { styleLoadedCallbacks.remove(callback) }
    }

    /** Kept only: the stand-in draws no basemap, so import configs have no visible effect. */
    fun setStyleImportConfigProperty(importId: String, config: String, value: com.mapbox.bindgen.Value) {
        importConfig["$importId/$config"] = value
    }

    fun getStyleImportConfigProperty(importId: String, config: String): com.mapbox.bindgen.Value? = importConfig["$importId/$config"]

    fun setBounds(options: CameraBoundsOptions) {
        bounds = options
    }

    fun getStyle(): Style? = style

    private val styleWaiters = ArrayList<Style.OnStyleLoaded>()
    private var styleLoaded = false

    /** Calls back with the style once it has loaded (at once if it already has). */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val s = style
        if (s != null && styleLoaded) main.post { onStyleLoaded.onStyleLoaded(s) } else styleWaiters.add(onStyleLoaded)
    }

    fun loadStyle(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        // The style is an empty Style and is never fetched, so it loads on the next main-thread
        // turn whatever the URI; Mapbox downloads the style and reports an error for a bad URI.
        val s = Style(styleUri)
        style = s
        styleLoaded = false
        main.post {
            if (style === s) {
                styleLoaded = true
                onStyleLoaded?.onStyleLoaded(s)
                val waiting = styleWaiters.toList()
                styleWaiters.clear()
                waiting.forEach { it.onStyleLoaded(s) }
                val event = StyleLoaded(java.util.Date())
                styleLoadedCallbacks.forEach { it.run(event) }
            }
        }
    }

    // Web Mercator in 512-pixel tiles.
    private fun worldSize(zoom: Double) = 512.0 * Math.pow(2.0, zoom)

    private fun project(p: Point, zoom: Double): Pair<Double, Double> {
        val ws = worldSize(zoom)
        val lat = p.latitude().coerceIn(-85.051128, 85.051128)
        val x = (p.longitude() + 180.0) / 360.0 * ws
        val y = (1.0 - ln(tan(PI / 4 + lat * PI / 360.0)) / PI) / 2.0 * ws
        return x to y
    }

    private fun unproject(x: Double, y: Double, zoom: Double): Point {
        val ws = worldSize(zoom)
        val lng = x / ws * 360.0 - 180.0
        val lat = (2 * atan(exp(PI * (1 - 2 * y / ws))) - PI / 2) * 180.0 / PI
        return Point.fromLngLat(lng, lat)
    }

    /**
     * Bearing, pitch and padding are ignored, so results match Mapbox only for an unrotated, flat
     * camera without padding.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val (cx, cy) = project(cameraState.center, cameraState.zoom)
        val (x, y) = project(coordinate, cameraState.zoom)
        return ScreenCoordinate(x - cx + view.width / 2.0, y - cy + view.height / 2.0)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val (cx, cy) = project(cameraState.center, cameraState.zoom)
        return unproject(cx + pixel.x - view.width / 2.0, cy + pixel.y - view.height / 2.0, cameraState.zoom)
    }

    fun coordinatesForPixels(pixels: List<ScreenCoordinate>): List<Point> = pixels.map { coordinateForPixel(it) }

    fun getMetersPerPixelAtLatitude(latitude: Double): Double =
        cos(latitude * PI / 180.0) * 2 * PI * 6378137.0 / worldSize(cameraState.zoom)

    /** The camera that shows all [coordinates] inside the view less [padding]. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
        result: (CameraOptions) -> Unit,
    ) {
        // offset is ignored here.
        result(cameraForCoordinates(coordinates, coordinatesPadding, camera.bearing, camera.pitch, maxZoom))
    }

    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null,
        maxZoom: Double? = null,
    ): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val sw = Point.fromLngLat(coordinates.minOf { it.longitude() }, coordinates.minOf { it.latitude() })
        val ne = Point.fromLngLat(coordinates.maxOf { it.longitude() }, coordinates.maxOf { it.latitude() })
        return cameraForCoordinateBounds(CoordinateBounds(sw, ne), padding, bearing, pitch, maxZoom)
    }

    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null,
        maxZoom: Double? = null,
    ): CameraOptions {
        val p = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val (x1, y1) = project(bounds.southwest, 0.0)
        val (x2, y2) = project(bounds.northeast, 0.0)
        val w = max(1.0, view.width - p.left - p.right)
        val h = max(1.0, view.height - p.top - p.bottom)
        val zoomX = if (x2 - x1 > 0) log2(w / (x2 - x1)) else 22.0
        val zoomY = if (y1 - y2 > 0) log2(h / (y1 - y2)) else 22.0
        val zoom = min(min(zoomX, zoomY), maxZoom ?: 22.0).coerceAtLeast(0.0)
        val center = unproject((x1 + x2) / 2, (y1 + y2) / 2, 0.0)
        return CameraOptions.Builder().center(center).zoom(zoom).padding(p).bearing(bearing).pitch(pitch).build()
    }
}

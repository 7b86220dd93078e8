// Stand-in for Mapbox Maps v11's Snapshotter (not served here). No basemap is rendered: a snapshot
// is a bitmap of the options' size times the pixel ratio on a plain background, and the overlay
// callback draws on it with Web Mercator pixel positions for the camera that was set.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class MapSnapshotOptions private constructor(val size: Size, val pixelRatio: Float) {
    class Builder {
        private var size = Size(512f, 512f)
        private var pixelRatio = 1f
        fun size(size: Size) = apply { this.size = size }
        fun pixelRatio(pixelRatio: Float) = apply { this.pixelRatio = pixelRatio }
        fun build() = MapSnapshotOptions(size, pixelRatio)
    }
}

class SnapshotOverlay internal constructor(val canvas: Canvas, private val toPixel: (Point) -> ScreenCoordinate) {
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate = toPixel(coordinate)
}

fun interface SnapshotOverlayCallback {
    fun onSnapshotOverlay(overlay: SnapshotOverlay)
}

fun interface SnapshotResultCallback {
    fun onSnapshotResult(bitmap: Bitmap?, errorMessage: String?)
}

class Snapshotter(context: Context, private val options: MapSnapshotOptions) {
    private val main = Handler(Looper.getMainLooper())
    private var camera: CameraOptions = CameraOptions.Builder().build()
    private var styleUri: String? = null
    @Volatile private var cancelled = false

    fun setStyleUri(styleUri: String) {
        // Nothing in this stub reads the stored style URI; Mapbox renders that style into the
        // snapshot.
        this.styleUri = styleUri
    }

    fun setCamera(cameraOptions: CameraOptions) {
        camera = cameraOptions
    }

    /** The camera that fits all [coordinates] into the snapshot size less [padding]. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets?, bearing: Double?, pitch: Double?): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val p = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val (x1, y1) = project(Point.fromLngLat(coordinates.minOf { it.longitude() }, coordinates.minOf { it.latitude() }), 0.0)
        val (x2, y2) = project(Point.fromLngLat(coordinates.maxOf { it.longitude() }, coordinates.maxOf { it.latitude() }), 0.0)
        val w = max(1.0, options.size.width - p.left - p.right)
        val h = max(1.0, options.size.height - p.top - p.bottom)
        val zoomX = if (x2 - x1 > 0) log2(w / (x2 - x1)) else 22.0
        val zoomY = if (y1 - y2 > 0) log2(h / (y1 - y2)) else 22.0
        val zoom = min(min(zoomX, zoomY), 22.0).coerceAtLeast(0.0)
        // Bearing and pitch only pass through to the result here, since the fit is worked out as
        // if both were zero; Mapbox takes them into account when fitting.
        return CameraOptions.Builder().center(unproject((x1 + x2) / 2, (y1 + y2) / 2)).zoom(zoom).padding(p).bearing(bearing).pitch(pitch).build()
    }

    fun start(overlayCallback: SnapshotOverlayCallback?, resultCallback: SnapshotResultCallback) {
        main.post {
            if (cancelled) return@post
            val ratio = options.pixelRatio.toDouble()
            val bitmap = Bitmap.createBitmap(
                max(1, (options.size.width * options.pixelRatio).toInt()),
                max(1, (options.size.height * options.pixelRatio).toInt()),
                Bitmap.Config.ARGB_8888,
            )
            // In this stub the snapshot is this one flat color with only the overlay drawn on it;
            // Mapbox draws the styled map first.
            bitmap.eraseColor(0xFFEDEDE8.toInt())
            val zoom = camera.zoom ?: 0.0
            val (cx, cy) = project(camera.center ?: Point.fromLngLat(0.0, 0.0), zoom)
            overlayCallback?.onSnapshotOverlay(
                SnapshotOverlay(Canvas(bitmap)) { point ->
                    val (x, y) = project(point, zoom)
                    ScreenCoordinate((x - cx + options.size.width / 2.0) * ratio, (y - cy + options.size.height / 2.0) * ratio)
                },
            )
            resultCallback.onSnapshotResult(bitmap, null)
        }
    }

    fun cancel() {
        cancelled = true
    }

    fun destroy() {
        cancelled = true
    }

    // Web Mercator in 512-pixel tiles, as the stand-in map uses.
    private fun worldSize(zoom: Double) = 512.0 * Math.pow(2.0, zoom)

    private fun project(p: Point, zoom: Double): Pair<Double, Double> {
        val ws = worldSize(zoom)
        return (p.longitude() + 180.0) / 360.0 * ws to (1.0 - ln(tan(PI / 4 + p.latitude() * PI / 360.0)) / PI) / 2.0 * ws
    }

    private fun unproject(x: Double, y: Double): Point {
        val ws = worldSize(0.0)
        return Point.fromLngLat(x / ws * 360.0 - 180.0, (2 * atan(exp(PI * (1 - 2 * y / ws))) - PI / 2) * 180.0 / PI)
    }
}

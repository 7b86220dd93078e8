/*
 * Produces a map snapshot bitmap of a set of routes, with each route's line drawn over a styled
 * map framed to fit every route point. render builds a key from the request and the current style.
 * Under a mutex it then returns a cached bitmap, waits on a render already running for that key,
 * or registers itself as the owner of a new render. The owner turns geometries into coordinate
 * lines, takes the snapshot, caches any non-null result and completes a shared deferred, so
 * waiters get the same outcome. Its in-flight entry is removed afterwards, even on cancellation.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.Size
import com.mapbox.maps.Snapshotter
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.baiker.BaikerRoutePreview
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tech.bralafen.geo.geojson.Geometry
import tech.bralafen.geo.geojson.LineString
import tech.bralafen.geo.geojson.MultiLineString

class MapboxRoutePreviewRenderer(
    context: Context,
    private val getMapStyle: GetMapStyleUseCase,
) : RoutePreviewRenderer {
    private val context = context.applicationContext
    /**
     * Shared by all render calls and touched only while renderMutex is held; the constructor
     * receives 32 * 1024 * 1024 = 33,554,432.
     */
    private val cache = RoutePreviewBitmapCache(32 * 1024 * 1024)
    private val renderMutex = Mutex()
    /**
     * Maps a cache key to the deferred of the render running for it; it is a plain map, so every
     * access is guarded by renderMutex.
     */
    private val inFlightRenders = mutableMapOf<String, CompletableDeferred<Bitmap?>>()

    override suspend fun render(request: RoutePreviewRequest): Bitmap? {
        // A zero or negative size returns null before the style, cache or map are touched.
        if (request.widthPixels <= 0 || request.heightPixels <= 0) {
            return null
        }
        // Only the style's current value is read; because it is part of the key, a different style
        // never reuses an older bitmap.
        val mapStyle = getMapStyle.mapStyle.first().uri
        val cacheKey = listOf(
            request.routes.joinToString { it.preview.compactRouteKey },
            "${request.highlightedRoute.responseId}/${request.highlightedRoute.routeId}",
            request.widthPixels,
            request.heightPixels,
            request.pixelRatio,
            request.primaryRouteColor,
            request.alternativeRouteColor,
            mapStyle,
        ).joinToString(separator = ":")

        // Checking the cache, checking in-flight renders and registering a new deferred happen in
        // one locked section, so only one caller per key can become the owner.
        val cachedOrRender = renderMutex.withLock {
            cache.get(cacheKey)?.let { RenderLookup(cachedBitmap = it) } ?: run {
                inFlightRenders[cacheKey]?.let { RenderLookup(inFlightRender = it) } ?: run {
                    val deferred = CompletableDeferred<Bitmap?>()
                    inFlightRenders[cacheKey] = deferred
                    RenderLookup(inFlightRender = deferred, ownsRender = true)
                }
            }
        }
        cachedOrRender.cachedBitmap?.let { return it }
        // Each RenderLookup built above sets either cachedBitmap or inFlightRender, so this only
        // fails if that construction changes.
        val deferred = checkNotNull(cachedOrRender.inFlightRender)
        if (!cachedOrRender.ownsRender) {
            // A waiter receives the owner's bitmap or null, or its exception; if the owner was
            // cancelled, await throws a CancellationException here.
            return deferred.await()
        }

        return try {
            // Each route maps to lines of [longitude, latitude] pairs; a route without geometry
            // maps to an empty list.
            val routeLines = request.routes.associateWith { it.preview.geometry?.toLines().orEmpty() }
            // Flattening twice goes from routes to lines to single coordinates, which are used
            // only to frame the camera.
            val allPoints = routeLines.values
                .flatten()
                .flatten()
                .map { coordinate -> Point.fromLngLat(coordinate[0], coordinate[1]) }
            // When no route has any coordinate, null is returned and handed to waiters but not
            // cached.
            val bitmap = if (allPoints.isEmpty()) {
                null
            } else {
                renderSnapshot(
                    request = request,
                    routeLines = routeLines,
                    allPoints = allPoints,
                    mapStyle = mapStyle,
                ).also { rendered ->
                    renderMutex.withLock {
                        // The lock is taken again because the cache is shared; null results are
                        // never stored.
                        rendered?.let { cache.put(cacheKey, it) }
                    }
                }
            }
            deferred.complete(bitmap)
            bitmap
        } catch (cancellation: CancellationException) {
            // Cancelling the deferred keeps waiters from suspending forever on a render that will
            // not finish.
            deferred.cancel(cancellation)
            throw cancellation
        } catch (failure: Throwable) {
            deferred.completeExceptionally(failure)
            throw failure
        } finally {
            // NonCancellable lets this cleanup take the mutex even though the calling coroutine is
            // already cancelled.
            withContext(NonCancellable) {
                renderMutex.withLock {
                    // The identity check removes only the deferred this call registered.
                    if (inFlightRenders[cacheKey] === deferred) {
                        inFlightRenders -= cacheKey
                    }
                }
            }
        }
    }

    private suspend fun renderSnapshot(
        request: RoutePreviewRequest,
        routeLines: Map<BaikerChatRoute, List<List<List<Double>>>>,
        allPoints: List<Point>,
        mapStyle: String,
    ): Bitmap? = suspendCancellableCoroutine { continuation ->
        val snapshotter = Snapshotter(
            context,
            MapSnapshotOptions.Builder()
                .size(Size(request.widthPixels.toFloat(), request.heightPixels.toFloat()))
                .pixelRatio(request.pixelRatio)
                .build(),
        )
        snapshotter.setStyleUri(mapStyle)
        // The camera fits all points with 20 units of padding on each side, at bearing 0 and pitch
        // 0.
        snapshotter.setCamera(
            snapshotter.cameraForCoordinates(
                allPoints,
                EdgeInsets(20.0, 20.0, 20.0, 20.0),
                0.0,
                0.0,
            ),
        )
        snapshotter.start(
            { overlay ->
                // Draws every route line onto the snapshot, the highlighted one in the primary color.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    // The stroke scales with density: pixelRatio 2 gives an 8 pixel line.
                    strokeWidth = 4f * request.pixelRatio
                }
                routeLines.forEach { (route, lines) ->
                    paint.color = if (route == request.highlightedRoute) {
                        request.primaryRouteColor
                    } else {
                        request.alternativeRouteColor
                    }
                    lines.forEach { line ->
                        val path = Path()
                        // Each line gets its own Path, starting with moveTo, so the parts of a
                        // multi-line geometry are not joined to each other.
                        line.forEachIndexed { index, coordinate ->
                            val pixel = overlay.pixelForCoordinate(Point.fromLngLat(coordinate[0], coordinate[1]))
                            if (index == 0) {
                                path.moveTo(pixel.x.toFloat(), pixel.y.toFloat())
                            } else {
                                path.lineTo(pixel.x.toFloat(), pixel.y.toFloat())
                            }
                        }
                        overlay.canvas.drawPath(path, paint)
                    }
                }
            },
            { bitmap, _ ->
                snapshotter.destroy()
                // The snapshotter is destroyed before resuming, and the bitmap passed on may be
                // null.
                continuation.resume(bitmap)
            },
        )
        continuation.invokeOnCancellation {
            snapshotter.cancel()
        }
    }

    /**
     * Exactly one of cachedBitmap and inFlightRender is set; ownsRender is true only for the
     * caller that created the deferred.
     */
    private data class RenderLookup(
        val cachedBitmap: Bitmap? = null,
        val inFlightRender: CompletableDeferred<Bitmap?>? = null,
        val ownsRender: Boolean = false,
    )
}

/** Names one route's preview in a cache key: its mode, box and geometry. */
private val BaikerRoutePreview.compactRouteKey: String
    get() = "$mode/${boundingBox?.hashCode() ?: 0}/${geometry?.hashCode() ?: 0}"

/**
 * A LineString becomes a single line and a MultiLineString is already a list of lines; any other
 * geometry yields no lines, so nothing is drawn for it.
 */
internal fun Geometry.toLines() = when (this) {
    is LineString -> listOf(coordinates)
    is MultiLineString -> coordinates
    else -> emptyList()
}

// Stand-in for Mapbox Maps v11's compose view annotation (not served here): the content is laid
// over the map at the pixel of the options' geometry, placed by the first anchor, and moves with
// the camera.
package com.mapbox.maps.extension.compose.annotation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.compose.LocalMapHost
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListener
import kotlin.math.roundToInt

@Composable
@MapboxMapComposable
fun ViewAnnotation(
    options: ViewAnnotationOptions,
    modifier: Modifier = Modifier,
    onUpdatedListener: OnViewAnnotationUpdatedListener? = null,
    content: @Composable () -> Unit,
) {
    val host = LocalMapHost.current ?: return
    if (options.visible == false) return
    val point = options.geometry?.let { firstPoint(it) } ?: return
    host.camera // read so that a camera move places the view again
    val pixel = host.mapView.mapboxMap.pixelForCoordinate(point)
    // Later anchors, allowOverlap, priority and the width and height options are ignored here.
    // Mapbox chooses among the variable anchors to keep the view placed and clear of other
    // annotations.
    val config = options.variableAnchors?.firstOrNull() ?: ViewAnnotationAnchorConfig.Builder().build()
    LaunchedEffect(config.anchor, onUpdatedListener) {
        onUpdatedListener?.onViewAnnotationAnchorUpdated(host.mapView, config)
    }
    Box(
        Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
            val w = placeable.width
            val h = placeable.height
            val dx = when (config.anchor) {
                ViewAnnotationAnchor.LEFT, ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.BOTTOM_LEFT -> 0
                ViewAnnotationAnchor.RIGHT, ViewAnnotationAnchor.TOP_RIGHT, ViewAnnotationAnchor.BOTTOM_RIGHT -> -w
                else -> -w / 2
            }
            val dy = when (config.anchor) {
                ViewAnnotationAnchor.TOP, ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.TOP_RIGHT -> 0
                ViewAnnotationAnchor.BOTTOM, ViewAnnotationAnchor.BOTTOM_LEFT, ViewAnnotationAnchor.BOTTOM_RIGHT -> -h
                else -> -h / 2
            }
            layout(0, 0) {
                placeable.place(
                    (pixel.x + config.offsetX).roundToInt() + dx,
                    (pixel.y - config.offsetY).roundToInt() + dy,
                )
            }
        }.then(modifier),
    ) { content() }
}

private fun firstPoint(geometry: Geometry): Point? =
    when (geometry) {
        is Point -> geometry
        is CoordinateContainer<*> -> first(geometry.coordinates())
        else -> null
    }

private fun first(value: Any?): Point? =
    when (value) {
        is Point -> value
        is List<*> -> value.firstNotNullOfOrNull { first(it) }
        else -> null
    }

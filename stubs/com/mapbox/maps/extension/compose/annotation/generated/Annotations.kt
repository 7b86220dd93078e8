// Stand-in for Mapbox Maps v11's compose annotations (not served here): each composable keeps an
// annotation in the hosting map's annotation managers while it is in the composition (the
// stand-in map does not draw them).
package com.mapbox.maps.extension.compose.annotation.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.LocalMapHost
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager

private fun Color.hex(): String = String.format("#%06X", toArgb() and 0xFFFFFF)

class PolylineAnnotationState {
    var lineColor: Color by mutableStateOf(Color.Unspecified)
    var lineWidth: Double by mutableDoubleStateOf(1.0)
    var lineOpacity: Double by mutableDoubleStateOf(1.0)
    // Unlike Mapbox, whose polyline annotation draws with this join, the stub keeps lineJoin in
    // state but never passes it to the annotation options, and a change to it does not re-run the
    // effect below.
    var lineJoin: LineJoin? by mutableStateOf(null)
}

@Composable
fun rememberPolylineAnnotationState(init: PolylineAnnotationState.() -> Unit = {}): PolylineAnnotationState =
    remember { PolylineAnnotationState() }.apply(init)

class PolygonAnnotationState {
    var fillColor: Color by mutableStateOf(Color.Unspecified)
    var fillOpacity: Double by mutableDoubleStateOf(1.0)
}

@Composable
fun rememberPolygonAnnotationState(init: PolygonAnnotationState.() -> Unit = {}): PolygonAnnotationState =
    remember { PolygonAnnotationState() }.apply(init)

class CircleAnnotationState {
    var circleColor: Color by mutableStateOf(Color.Unspecified)
    var circleRadius: Double by mutableDoubleStateOf(5.0)
}

@Composable
@MapboxMapComposable
fun PolylineAnnotation(points: List<Point>, polylineAnnotationState: PolylineAnnotationState = remember { PolylineAnnotationState() }) {
    val host = LocalMapHost.current ?: return
    val manager = remember(host) { host.mapView.annotations.createPolylineAnnotationManager() }
    val s = polylineAnnotationState
    DisposableEffect(manager, points, s.lineColor, s.lineWidth, s.lineOpacity) {
        val annotation = manager.create(
            PolylineAnnotationOptions().withPoints(points).withLineColor(s.lineColor.hex()).withLineWidth(s.lineWidth).withLineOpacity(s.lineOpacity),
        )
        onDispose { manager.delete(annotation) }
    }
}

@Composable
@MapboxMapComposable
fun PolygonAnnotation(points: List<List<Point>>, polygonAnnotationState: PolygonAnnotationState = remember { PolygonAnnotationState() }) {
    val host = LocalMapHost.current ?: return
    val manager = remember(host) { host.mapView.annotations.createPolygonAnnotationManager() }
    val s = polygonAnnotationState
    DisposableEffect(manager, points, s.fillColor, s.fillOpacity) {
        val annotation = manager.create(PolygonAnnotationOptions().withPoints(points).withFillColor(s.fillColor.hex()).withFillOpacity(s.fillOpacity))
        onDispose { manager.delete(annotation) }
    }
}

@Composable
@MapboxMapComposable
fun CircleAnnotation(point: Point, circleAnnotationState: CircleAnnotationState = remember { CircleAnnotationState() }) {
    val host = LocalMapHost.current ?: return
    val manager = remember(host) { host.mapView.annotations.createCircleAnnotationManager() }
    val s = circleAnnotationState
    DisposableEffect(manager, point, s.circleColor, s.circleRadius) {
        val annotation = manager.create(CircleAnnotationOptions().withPoint(point).withCircleColor(s.circleColor.hex()).withCircleRadius(s.circleRadius))
        onDispose { manager.delete(annotation) }
    }
}

// Stand-in for Mapbox Maps v11's compose API (not served here): the MapboxMap composable hosts a
// stand-in MapView, binds the viewport and map states to it, loads the style given by MapStyle,
// and runs the content (effects, annotations, view annotations) with the map in reach.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.mapbox.maps.extension.compose.style.LocalMapStyleSink
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapLongClickListener

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class MapboxMapComposable

/** Receiver of the map content; [mapView] is the hosted map. */
class MapboxMapScope internal constructor(val mapView: MapView)

internal class MapHost(val mapView: MapView) {
    /** The camera as last seen, read by view annotations so they follow camera moves. */
    var camera: CameraState? by mutableStateOf(mapView.mapboxMap.cameraState)
}

internal val LocalMapHost = staticCompositionLocalOf<MapHost?> { null }

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    compass: @Composable MapCompassScope.() -> Unit = { Compass() },
    scaleBar: @Composable MapScaleBarScope.() -> Unit = { ScaleBar() },
    logo: @Composable MapLogoScope.() -> Unit = { Logo() },
    attribution: @Composable MapAttributionScope.() -> Unit = { Attribution() },
    mapViewportState: MapViewportState = rememberMapViewportState(),
    mapState: MapState = rememberMapState(),
    onMapClickListener: OnMapClickListener? = null,
    onMapLongClickListener: OnMapLongClickListener? = null,
    style: @Composable () -> Unit = { com.mapbox.maps.extension.compose.style.MapStyle(com.mapbox.maps.Style.STANDARD) },
    content: (@Composable @MapboxMapComposable MapboxMapScope.() -> Unit)? = null,
) {
    val context = LocalContext.current
    val mapView = remember(context) { MapView(context) }
    val host = remember(mapView) { MapHost(mapView) }
    DisposableEffect(mapView, mapViewportState, mapState) {
        val map = mapView.mapboxMap
        mapViewportState.bind(map)
        mapState.bind(map)
        host.camera = map.cameraState
        val cancelable = map.subscribeCameraChanged {
            mapViewportState.cameraState = it.cameraState
            host.camera = it.cameraState
        }
        onDispose {
            cancelable.cancel()
            mapViewportState.bind(null)
            mapState.bind(null)
        }
    }
    val gestures = mapState.gesturesSettings
    // Only these seven gesture flags reach the map in this stub; the Mapbox composable applies the
    // whole GesturesSettings.
    LaunchedEffect(mapView, gestures) {
        mapView.gestures.updateSettings {
            scrollEnabled = gestures.scrollEnabled
            rotateEnabled = gestures.rotateEnabled
            pitchEnabled = gestures.pitchEnabled
            pinchToZoomEnabled = gestures.pinchToZoomEnabled
            doubleTapToZoomInEnabled = gestures.doubleTapToZoomInEnabled
            doubleTouchToZoomOutEnabled = gestures.doubleTouchToZoomOutEnabled
            quickZoomEnabled = gestures.quickZoomEnabled
        }
    }
    DisposableEffect(mapView, onMapClickListener, onMapLongClickListener) {
        onMapClickListener?.let { mapView.mapboxMap.addOnMapClickListener(it) }
        onMapLongClickListener?.let { mapView.mapboxMap.addOnMapLongClickListener(it) }
        onDispose {
            onMapClickListener?.let { mapView.mapboxMap.removeOnMapClickListener(it) }
            onMapLongClickListener?.let { mapView.mapboxMap.removeOnMapLongClickListener(it) }
        }
    }
    Box(modifier) {
        AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
        CompositionLocalProvider(LocalMapHost provides host, LocalMapStyleSink provides { uri -> loadStyle(mapView, uri) }) {
            style()
            content?.invoke(MapboxMapScope(mapView))
        }
        MapCompassScope(this).compass()
        MapScaleBarScope(this).scaleBar()
        MapLogoScope(this).logo()
        MapAttributionScope(this).attribution()
    }
}

private fun loadStyle(mapView: MapView, uri: String) {
    if (mapView.mapboxMap.styleURI != uri) mapView.mapboxMap.loadStyle(uri)
}

/** Runs [block] with the hosted MapView whenever [keys] change (as LaunchedEffect does). */
@Composable
@MapboxMapComposable
fun MapEffect(vararg keys: Any?, block: suspend kotlinx.coroutines.CoroutineScope.(MapView) -> Unit) {
    val host = LocalMapHost.current ?: return
    LaunchedEffect(*keys) { block(host.mapView) }
}

@Composable
@MapboxMapComposable
fun MapEffect(key1: Any?, block: suspend kotlinx.coroutines.CoroutineScope.(MapView) -> Unit) {
    val host = LocalMapHost.current ?: return
    LaunchedEffect(key1) { block(host.mapView) }
}


// Stand-in for Mapbox Maps v11's compose symbol layer (not served here): while composed it keeps a
// symbol layer and its GeoJSON source (with the state's current data) in the hosting map's style.
package com.mapbox.maps.extension.compose.style.layers.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.mapbox.maps.extension.compose.LocalMapHost
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.StyleImage
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

class ImageValue(val image: StyleImage)

class IconAnchorValue private constructor(val anchor: IconAnchor) {
    companion object {
        val CENTER = IconAnchorValue(IconAnchor.CENTER)
        val LEFT = IconAnchorValue(IconAnchor.LEFT)
        val RIGHT = IconAnchorValue(IconAnchor.RIGHT)
        val TOP = IconAnchorValue(IconAnchor.TOP)
        val BOTTOM = IconAnchorValue(IconAnchor.BOTTOM)
    }
}

class SymbolLayerState {
    var iconImage: ImageValue? = null
    var iconSize: DoubleValue? = null
    var iconAllowOverlap: BooleanValue? = null
    var iconIgnorePlacement: BooleanValue? = null
    var iconAnchor: IconAnchorValue? = null
}

@Composable
@MapboxMapComposable
fun SymbolLayer(
    sourceState: GeoJsonSourceState,
    layerId: String = remember { "symbol-layer-" + sourceState.sourceId },
    init: SymbolLayerState.() -> Unit = {},
) {
    val host = LocalMapHost.current ?: return
    val state = SymbolLayerState().apply(init)
    val data = sourceState.data
    // Unlike Mapbox, where the layers of one GeoJsonSourceState share its source, this stub
    // removes and re-adds the source together with this layer whenever the data or an icon value
    // changes.
    DisposableEffect(host, layerId, data, state.iconImage?.image?.imageId, state.iconSize, state.iconAllowOverlap, state.iconIgnorePlacement, state.iconAnchor) {
        val map = host.mapView.mapboxMap
        var added = false
        map.getStyle { style ->
            style.removeStyleLayer(layerId)
            style.removeStyleSource(sourceState.sourceId)
            style.addSource(geoJsonSource(sourceState.sourceId) { data?.let { data(it.json) } })
            val layer = com.mapbox.maps.extension.style.layers.generated.SymbolLayer(layerId, sourceState.sourceId)
            state.iconImage?.let { layer.iconImage(it.image.imageId) }
            state.iconAllowOverlap?.let { layer.iconAllowOverlap(it.value) }
            state.iconIgnorePlacement?.let { layer.iconIgnorePlacement(it.value) }
            state.iconAnchor?.let { layer.iconAnchor(it.anchor) }
            state.iconSize?.let { layer.iconSize(it.value) }
            style.addLayer(layer)
            added = true
        }
        onDispose {
            if (added) {
                map.getStyle()?.let { style ->
                    style.removeStyleLayer(layerId)
                    style.removeStyleSource(sourceState.sourceId)
                }
            }
        }
    }
}

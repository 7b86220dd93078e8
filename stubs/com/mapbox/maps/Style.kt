// Stand-in for Mapbox Maps v11 (not served here): a loaded style holding the layers (in order),
// sources and images added to it. Nothing is rendered.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class LayerPosition(val above: String?, val below: String?, val at: Int?)

class StyleObjectInfo(val id: String, val type: String)

open class MapboxStyleManager internal constructor() {
    internal val layers = ArrayList<Layer>()
    internal val sources = LinkedHashMap<String, Source>()
    internal val images = HashMap<String, Bitmap>()

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    /** The style's layers, bottom to top. */
    val styleLayers: List<StyleObjectInfo> get() = layers.map { StyleObjectInfo(it.layerId, it.javaClass.simpleName) }

    /** The style's sources, in the order they were added. */
    val styleSources: List<StyleObjectInfo> get() = sources.map { (id, source) -> StyleObjectInfo(id, source.javaClass.simpleName) }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    /** Sets a layer's property; a null value resets it to its default. */
    fun setStyleLayerProperty(layerId: String, property: String, value: Value): Expected<String, None> {
        val layer = layers.firstOrNull { it.layerId == layerId } ?: return Expected.error("Layer $layerId is not in the style")
        if (value.contents == null) layer.properties.remove(property) else layer.properties[property] = value.contents
        return Expected.value(None.getInstance())
    }

    fun removeStyleLayer(layerId: String) {
        layers.removeAll { it.layerId == layerId }
    }

    fun removeStyleSource(sourceId: String) {
        // This stub drops the source even while layers still use it; Mapbox refuses to remove a
        // source that is in use.
        sources.remove(sourceId)
    }

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    internal fun insertLayer(layer: Layer, position: LayerPosition?) {
        // Here a layer whose id is already in the style is quietly replaced; Mapbox reports an
        // error for a duplicate layer id.
        layers.removeAll { it.layerId == layer.layerId }
        val index =
            when {
                position == null -> layers.size
                position.at != null -> position.at.coerceIn(0, layers.size)
                position.below != null -> layers.indexOfFirst { it.layerId == position.below }.takeIf { it >= 0 } ?: layers.size
                position.above != null -> (layers.indexOfFirst { it.layerId == position.above } + 1).takeIf { it > 0 } ?: layers.size
                else -> layers.size
            }
        layers.add(index, layer)
    }
}

class Style internal constructor(val styleURI: String) : MapboxStyleManager() {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    companion object {
        const val STANDARD = "mapbox://styles/mapbox/standard"
        const val STANDARD_SATELLITE = "mapbox://styles/mapbox/standard-satellite"
        const val MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v12"
        const val OUTDOORS = "mapbox://styles/mapbox/outdoors-v12"
        const val LIGHT = "mapbox://styles/mapbox/light-v11"
        const val DARK = "mapbox://styles/mapbox/dark-v11"
        const val SATELLITE = "mapbox://styles/mapbox/satellite-v9"
        const val SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v12"
    }
}

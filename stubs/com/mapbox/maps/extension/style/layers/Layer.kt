// Stand-in for Mapbox Maps v11 (not served here): the base of style layers (id, properties kept
// in a map) and the style extension functions that add and look up layers.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String) {
    val properties = LinkedHashMap<String, Any?>()

    fun visibility(visibility: Visibility): Layer = apply { properties["visibility"] = visibility }

    /** The layer's visibility property; a layer not told otherwise is visible. */
    val visibility: Visibility? get() = properties["visibility"] as Visibility? ?: Visibility.VISIBLE

    fun bindTo(style: MapboxStyleManager, position: LayerPosition? = null) {
        style.insertLayer(this, position)
    }

    protected fun set(name: String, value: Any?): Layer = apply { properties[name] = value }

    open fun filter(filter: Expression): Layer = set("filter", filter)
}

fun MapboxStyleManager.addLayer(layer: Layer) {
    layer.bindTo(this)
}

fun MapboxStyleManager.addPersistentLayer(layer: Layer, position: LayerPosition? = null) {
    layer.bindTo(this, position)
}

fun MapboxStyleManager.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

inline fun <reified T : Layer> MapboxStyleManager.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

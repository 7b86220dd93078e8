/*
 * Places Mapbox layers on a style in a fixed stacking order, whatever order they are added in, by
 * anchoring each new layer to the nearest already placed layer from a preset id list; apply walks
 * the same list from the end as trim path contents.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.graphics.Path
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation
import com.airbnb.lottie.utils.Utils
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer

class LayerOrderManager() {
    @JvmField
    val layers: ArrayList<Any?> = ArrayList()

    /**
     * Lists are appended in argument order, so earlier ids sit lower in the stack, and every entry
     * starts not visible.
     */
    constructor(vararg layerIds: List<String>) : this() {
        for (list in layerIds) {
            layers.addAll(list.map { Entry(it, false) })
        }
    }

    /**
     * Binds the layer next to the nearest already visible layer in the configured order
     * and marks it as visible. Layers not present in the order are ignored.
     */
    fun addLayer(
        style: Style,
        layer: Layer,
    ) {
        // Entry equality includes the visible flag, so only an id not yet placed is found; a
        // placed or unknown id returns early.
        val index = layers.indexOf(Entry(layer.layerId, false)).takeIf { it != -1 } ?: return

        val entryBelow =
            layers.subList(0, index)
                .lastOrNull { (it as Entry).visible }
                ?.let { (it as Entry).id }

        // Example with order [a, b, c] and only b placed: adding a finds nothing earlier, finds b
        // later, and is bound beneath b.
        if (entryBelow == null) {
            val entryAbove =
                layers.listIterator(index)
                    .asSequence()
                    .firstOrNull { (it as Entry).visible }
                    ?.let { (it as Entry).id }

            if (entryAbove != null) {
                layer.bindTo(style, LayerPosition(null, entryAbove, null))
            } else {
                layer.bindTo(style, null)
            }
        } else {
            layer.bindTo(style, LayerPosition(entryBelow, null, null))
        }

        layers[index] = Entry(layer.layerId, true)
    }

    /**
     * Applies every non-hidden trim path content to the path, starting with the last one.
     */
    fun apply(path: Path) {
        // Values are scaled to fractions, e.g. start 25 becomes 0.25 and offset 90 becomes 0.25.
        for (i in layers.size - 1 downTo 0) {
            val content = layers[i] as TrimPathContent?
            if (content != null && !content.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    (content.start as FloatKeyframeAnimation).floatValue / 100.0f,
                    (content.end as FloatKeyframeAnimation).floatValue / 100.0f,
                    (content.offset as FloatKeyframeAnimation).floatValue / 360.0f,
                )
            }
        }
    }

    data class Entry(val id: String, val visible: Boolean)
}

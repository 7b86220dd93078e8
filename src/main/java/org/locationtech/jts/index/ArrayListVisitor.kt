/*
 * Keeps one shared list, items, that acts as an ordered list of layer entries, as a collector of
 * LineString components, and as the keyframe source for a point animation. The vararg constructor
 * fills it with entries in the given order. addPersistentLayer then finds a layer's entry, places
 * the layer next to its nearest added neighbour, and marks the entry added. filter appends
 * LineStrings when this object is passed to a geometry traversal. The animation methods cast the
 * same list to keyframes, so they expect it to hold only Keyframe values.
 */
package org.locationtech.jts.index

import android.graphics.PointF
import android.util.Log

import coil3.util.IntPair

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.value.Keyframe
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.Layer

import org.locationtech.jts.algorithm.PointLocation
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryComponentFilter
import org.locationtech.jts.geom.LineString

import tech.bralafen.navigation.base.BralafenLog
import tech.bralafen.navigation.ui.mapadapter.map.feature.LayerOrderManager

class ArrayListVisitor : AnimatableValue<PointF, PointF>, GeometryComponentFilter {

    @JvmField
    var items = ArrayList<Any>()

    constructor()

    /**
     * Concatenates the id lists in argument order, so list position is the layer's rank and every
     * entry starts not added; for example, ["a","b"] and ["c"] give a, b, c.
     */
    constructor(vararg lists: List<String>) {
        val allEntries = mutableListOf<LayerOrderManager.Entry>()

        lists.forEach { ids ->
            val entries = ids.map { id ->
                LayerOrderManager.Entry(id, false)
            }
            allEntries.addAll(entries)
        }
        this.items = ArrayList(allEntries)
    }

    fun addPersistentLayer(styleManager: MapboxStyleManager, layer: Layer) {
        // The search matches an entry equal to Entry(layerId, false); if none is found, the method
        // returns without touching the style.
        val index = items.indexOf(LayerOrderManager.Entry(layer.layerId, false))
        if (index == -1) {
            return
        }

        // First, find the nearest already-added entry before this persistent layer
        var previousAddedLayerId: String? = null
        // listIterator(index) starts just before the layer's own entry, so previous() visits the
        // earlier entries, nearest first.
        val iteratorReversed = items.listIterator(index)
        while (iteratorReversed.hasPrevious()) {
            val entry = iteratorReversed.previous() as LayerOrderManager.Entry
            if (entry.added) {
                previousAddedLayerId = entry.id
                break
            }
        }

        // An added layer below this one takes priority; the next added layer above it is looked up
        // only when none is found below.
        if (previousAddedLayerId != null) {
            BralafenLog.log(TAG, Log.VERBOSE) {
                "Adding persistent layer ${layer.layerId} above $previousAddedLayerId"
            }
            // Position given only by the layer it goes above
            IntPair.addPersistentLayer(
                styleManager,
                layer,
                PointLocation.`layerPosition$default`(6, previousAddedLayerId, null)
            )
        } else {
            // If there is no previous added layer, we place it below the first added layer after this persistent layer
            var nextAddedLayerId: String? = null
            // Starting at index, next() returns the layer's own entry first and then the entries
            // after it.
            val iteratorForward = items.listIterator(index)
            while (iteratorForward.hasNext()) {
                val entry = iteratorForward.next() as LayerOrderManager.Entry
                if (entry.added) {
                    nextAddedLayerId = entry.id
                    break
                }
            }

            if (nextAddedLayerId != null) {
                BralafenLog.log(TAG, Log.VERBOSE) {
                    "Adding persistent layer ${layer.layerId} below $nextAddedLayerId"
                }
                // Position given only by the layer it goes below
                IntPair.addPersistentLayer(
                    styleManager,
                    layer,
                    PointLocation.`layerPosition$default`(5, null, nextAddedLayerId)
                )
            } else {
                BralafenLog.log(TAG, Log.VERBOSE) { "Adding persistent layer ${layer.layerId} at the top" }
                // With no added entry on either side, no position is passed; the log describes
                // this as the top.
                IntPair.addPersistentLayer(styleManager, layer, null)
            }
        }

        // Marking the entry added lets later calls anchor to this layer. With order a, b, c and
        // none added: adding b gives no position, adding a then goes below b, and adding c goes
        // above b.
        items[index] = LayerOrderManager.Entry(layer.layerId, true)
    }

    override fun filter(geom: Geometry) {
        // Only LineString components are kept; other geometry types seen during the traversal are
        // ignored.
        if (geom is LineString) items.add(geom)
    }

    override fun getKeyframes(): List<Keyframe<PointF>> {
        return items as List<Keyframe<PointF>>
    }

    override fun isStatic(): Boolean {
        // An empty list returns false before any cast; otherwise the list must hold exactly one
        // keyframe that reports static.
        return items.size == 1 && (items[0] as Keyframe<*>).isStatic()
    }

    override fun createAnimation(): BaseKeyframeAnimation<PointF, PointF> {
        // Only the first keyframe decides the animation type, and an empty list throws
        // IndexOutOfBoundsException here.
        return if ((items[0] as Keyframe<*>).isStatic()) {
            PointKeyframeAnimation(0, getKeyframes())
        } else {
            PathKeyframeAnimation(getKeyframes())
        }
    }

    companion object {
        private const val TAG = "LayerOrderManager"
    }
}

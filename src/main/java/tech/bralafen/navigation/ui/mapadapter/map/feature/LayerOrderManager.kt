/*
 * Adds persistent style layers in a fixed order that is given up front, even when the layers
 * arrive out of order. The constructor flattens the id lists into one ordered list with every
 * entry unadded. Each addPersistentLayer call finds the layer's slot, anchors it to an already
 * added neighbour, then marks that slot added.
 */
package tech.bralafen.navigation.ui.mapadapter.map.feature

import android.util.Log
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import tech.bralafen.navigation.base.BralafenLog

class LayerOrderManager(vararg lists: List<String>) {
    data class Entry(val id: String, val added: Boolean)

    private val items = ArrayList<Entry>(lists.flatMap { ids -> ids.map { id -> Entry(id, false) } })

    fun addPersistentLayer(styleManager: MapboxStyleManager, layer: Layer) {
        // Matching uses data-class equality, so an id missing from the lists, or one already
        // marked added, gives -1 and the call does nothing.
        val index = items.indexOf(Entry(layer.layerId, false))
        if (index == -1) {
            return
        }

        // First, find the nearest already-added entry before this persistent layer
        var previousAddedLayerId: String? = null
        // The iterator starts between index-1 and index, so previous() yields the entry just
        // before this layer first.
        val iteratorReversed = items.listIterator(index)
        while (iteratorReversed.hasPrevious()) {
            val entry = iteratorReversed.previous()
            if (entry.added) {
                previousAddedLayerId = entry.id
                break
            }
        }

        if (previousAddedLayerId != null) {
            BralafenLog.log(TAG, Log.VERBOSE) {
                "Adding persistent layer ${layer.layerId} above $previousAddedLayerId"
            }
            // Position given only by the layer it goes above
            styleManager.addPersistentLayer(layer, LayerPosition(previousAddedLayerId, null, null))
        } else {
            // If there is no previous added layer, we place it below the first added layer after this persistent layer
            var nextAddedLayerId: String? = null
            // Forward iteration starts at this layer's own entry, which is still unadded and so is
            // skipped.
            val iteratorForward = items.listIterator(index)
            while (iteratorForward.hasNext()) {
                val entry = iteratorForward.next()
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
                styleManager.addPersistentLayer(layer, LayerPosition(null, nextAddedLayerId, null))
            } else {
                // Reached only when no other entry is added yet, so the first layer added always
                // goes on top.
                BralafenLog.log(TAG, Log.VERBOSE) { "Adding persistent layer ${layer.layerId} at the top" }
                styleManager.addPersistentLayer(layer, null)
            }
        }

        // For lists [a, b] and [c]: adding b first puts it on top, then a goes below b, then c
        // goes above b.
        items[index] = Entry(layer.layerId, true)
    }

    companion object {
        private const val TAG = "LayerOrderManager"
    }
}

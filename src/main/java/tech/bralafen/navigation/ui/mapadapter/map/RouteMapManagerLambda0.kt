/*
 * Creates a map style layer when invoked, bound under layerId to the line source that
 * RouteMapManager names for planId. classId 0 to 3 yields line layers and any other value yields
 * symbol layers, and the result is typed Any, so callers must cast it.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import androidx.compose.foundation.lazy.grid.LazyGridStateLambda1

import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

import okhttp3.internal.cache.DiskLruCacheLambda0

// Builds the layer variant chosen by classId for the given plan's line source
class RouteMapManagerLambda0(
    private val manager: RouteMapManager,
    private val layerId: String,
    private val planId: String,
    private val classId: Int,
) : () -> Any {
    /**
     * Each branch recomputes the source name from planId, so every variant here reads the same
     * plan's source.
     */
    override fun invoke(): Any = when (classId) {
        0 -> {
            lineLayer(
                layerId,
                RouteMapManager.getLineSourceName(planId),
                RouteMapManagerLambda9(4))
        }
        1 -> {
            lineLayer(
                layerId,
                RouteMapManager.getLineSourceName(planId),
                RouteMapManagerLambda9(0))
        }
        // Unlike the other line variants, this one passes the manager into its configuration
        // block.
        2 -> {
            lineLayer(
                layerId,
                RouteMapManager.getLineSourceName(planId),
                DiskLruCacheLambda0(manager, 4)
            )
        }
        3 -> {
            lineLayer(
                layerId,
                RouteMapManager.getLineSourceName(planId),
                RouteMapManagerLambda9(5)
            )
        }
        4 -> {
            symbolLayer(
                layerId,
                RouteMapManager.getLineSourceName(planId),
                RouteMapManagerLambda9(2)
            )
        }
        5 -> {
            // The color is fetched at invoke time, so a change made before the layer is built is
            // picked up.
            val color = manager.getColorById(planId)
            symbolLayer(
                layerId,
                RouteMapManager.getLineSourceName(planId),
                LazyGridStateLambda1(color, 2, manager)
            )
        }
        else -> {
            // Negative classIds land here, as do any above 5.
            symbolLayer(
                layerId,
                RouteMapManager.getLineSourceName(planId),
                RouteMapManagerLambda9(3)
            )
        }
    }
}

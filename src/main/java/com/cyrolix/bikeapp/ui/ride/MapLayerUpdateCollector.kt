/*
 * Pushes the current value of a Compose state into one of three plugins on a MapView, chosen by
 * kind. invoke builds a fresh collector with the same state and kind, stores the view in the
 * copy's lateinit field, then runs invokeSuspend on that copy with a successful Unit result.
 * invokeSuspend reads the state value at that moment and hands it to the matching plugin. Kind 0
 * sends nothing when the state is null, and kinds 1 and 2 cast the value to HourInDay or to a
 * Boolean and String pair.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// kind selects the layer: 0 = map data, 1 = air pollution, otherwise heatmaps
internal class MapLayerUpdateCollector(
    private val mapLayerUpdates: MutableState<*>,
    private val kind: Int
) : (CoroutineScope, MapView, Continuation<Unit>) -> Any? {

    override operator fun invoke(
        coroutineScope: CoroutineScope,
        mapView: MapView,
        continuation: Continuation<Unit>
    ): Any? {
        val state = mapLayerUpdates
        val mapViewCaptured = mapView
        // Any kind other than 0 or 1 builds a copy with kind 2, which lands in the same heatmap
        // branch.
        when (kind) {
            0 -> {
                val cont = MapLayerUpdateCollector(state, 0)
                // The view must be set first because invokeSuspend reads the lateinit field.
                cont.view = mapViewCaptured
                cont.invokeSuspend(Result.success(Unit))
                return Unit
            }
            1 -> {
                val cont = MapLayerUpdateCollector(state, 1)
                cont.view = mapViewCaptured
                cont.invokeSuspend(Result.success(Unit))
                return Unit
            }
            else -> {
                val cont = MapLayerUpdateCollector(state, 2)
                cont.view = mapViewCaptured
                cont.invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    /**
     * Set only by invoke on the copy it creates, so reading it on the outer instance throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: MapView

    private fun invokeSuspend(result: Result<Any?>): Any? {
        val state = mapLayerUpdates
        val mapView = view
        when (kind) {
            0 -> {
                // The only caller passes success(Unit), so this returns without throwing.
                result.getOrThrow()
                (state.value as MapLayerData?)?.let { mapDataLayer ->
                    mapView.getPlugin<MapDataLayer>("map-data-layer-plugin")
                        ?.data(mapDataLayer)
                }
                return Unit
            }
            1 -> {
                result.getOrThrow()
                // When the view has no air pollution plugin, the state value is never read.
                AirPollutionLayer.getAirPollution(mapView)
                    ?.let { plugin -> plugin.data(state.value as HourInDay) }
                return Unit
            }
            else -> {
                result.getOrThrow()
                UnifiedHeatmapLayer.getHeatmaps(mapView)
                    ?.let { plugin ->
                        @Suppress("UNCHECKED_CAST")
                        val heatmapUpdate = state.value as Pair<Boolean, String>
                        // The pair's String (second) goes first and its Boolean (first) second.
                        plugin.data(
                            heatmapUpdate.second,
                            heatmapUpdate.first
                        )
                    }
                return Unit
            }
        }
    }
}

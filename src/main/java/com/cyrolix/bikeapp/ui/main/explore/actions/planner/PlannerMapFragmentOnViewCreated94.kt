/*
 * Routes values from the fragment's flows to map layers or the location provider by idx. Index 0
 * expects a Boolean and nullable String pair for the heatmap layer, 1 an hour for the air
 * pollution layer, and any other value a marker event. Each emit casts value unchecked, so pairing
 * an idx with the wrong flow throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.base.navigation.MarkerEvent

internal class PlannerMapFragmentOnViewCreated94(private val fragment: PlannerMapFragment, private val idx: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (idx) {
            0 -> {
                val (globalHeatmap, personalHeatmap) = value as Pair<Boolean, String?>
                // A null lookup skips the update through the safe call.
                val heatmaps: UnifiedHeatmapLayer? = UnifiedHeatmapLayer.getHeatmaps(fragment.binding.tvPlanTitle as MapView)
                // The personal value is passed first and the global second, the reverse of the
                // pair's order.
                heatmaps?.data(personalHeatmap, globalHeatmap)
            }
            1 -> {
                val hourInDay = value as HourInDay
                val airPollution = AirPollutionLayer.getAirPollution(fragment.binding.tvPlanTitle as MapView)
                airPollution?.data(hourInDay)
            }
            else -> {
                val markerEvent = value as MarkerEvent
                fragment.locationProvider.setLocation(markerEvent)
            }
        }
    }
}

/*
 * Flow collector that redraws planner markers. For each emitted pair of plan and marker event, it
 * waits for the map's style and then passes the style, the map, the plan and the marker to
 * upsertMarkers.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.pojos.PlanSpecification
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.base.navigation.MarkerEvent

class PlannerMapFragmentMarkerCollector(
    private val fragment: PlannerMapFragment,
) : FlowCollector<Pair<PlanSpecification, MarkerEvent>> {
    override suspend fun emit(value: Pair<PlanSpecification, MarkerEvent>) {
        val plan = value.first
        val marker = value.second
        val mapboxMap = (fragment._binding!!.tvPlanTitle as MapView).getMapboxMap()
        // The marker update runs inside the style callback, so upsertMarkers receives a loaded
        // style rather than running before one exists.
        mapboxMap.getStyle { style ->
            fragment.upsertMarkers(style, mapboxMap, plan, marker)
        }
    }
}

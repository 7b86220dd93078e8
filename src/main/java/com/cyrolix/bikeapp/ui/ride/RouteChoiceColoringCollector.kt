/*
 * Turns each route plan into a flag saying whether air-pollution coloring is available, and moves
 * the shared coloring mode off pollution when it is not, before emitting the flag.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.FlavorApi

import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.ColoringMode

import kotlinx.coroutines.flow.FlowCollector

class RouteChoiceColoringCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: RouteChoiceViewModel,
) : FlowCollector<RoutePlan?> {
    override suspend fun emit(value: RoutePlan?) {
        val coloringMode = model.coloringMode
        // Only true with the feature flag on, a non-null plan, and a coloring-property list that
        // contains the pollution key; a null list counts as false.
        val airPollutionNo2 = FlavorApi.featureFlags.airPollution && value != null &&
                value.featureCollectionData.availableColoringProperties?.contains("airPollutionNo2") == true
        val b = airPollutionNo2
        // Leave pollution coloring when the plan has no pollution data
        if (!b && coloringMode.value == ColoringMode.POLLUTION) {
            coloringMode.updateState(null, ColoringMode.IS_MATCH)
        }
        // The flag is emitted after any mode change above.
        collector.emit(b)
    }
}

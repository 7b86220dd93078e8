/*
 * Exposes routing profile settings as a flow of mapped values by wrapping the downstream collector
 * in one of two collectors, chosen by classId.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.preferences.RoutingProfileSettingsFlow
import com.cyrolix.bikeapp.ui.history.model.HeatmapStateFlowCollector
import com.cyrolix.bikeapp.ui.map.MapLayerCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlannerRoutingFlow(
    private val upstream: RoutingProfileSettingsFlow,
    private val classId: Int,
) : Flow<Any?> {

    // classId selects which mapping collector is applied to the routing profile settings
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            // Each collect call starts a fresh upstream collection with a new wrapper instance.
            0 -> upstream.collect(HeatmapStateFlowCollector(collector, 26))
            else -> upstream.collect(MapLayerCollector(collector, 3))
        }
    }
}

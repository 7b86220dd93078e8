/*
 * Collects the routing profile settings flow into the caller's collector through a
 * MapLayerCollector, passing it 2 when classId is 0 and 8 for any other classId.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.preferences.RoutingProfileSettingsFlow
import com.cyrolix.bikeapp.ui.map.MapLayerCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlannerMapLayerFlow(
    private val upstream: RoutingProfileSettingsFlow,
    private val classId: Byte,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId.toInt()) {
            0 -> {
                upstream.collect(MapLayerCollector(collector, 2))
            }
            else -> {
                upstream.collect(MapLayerCollector(collector, 8))
            }
        }
    }
}

/*
 * Wraps an upstream flow so that each collection runs upstream.collect with the downstream
 * collector wrapped in one of two collector types, chosen by the providers index fixed at
 * construction.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import com.cyrolix.bikeapp.ui.main.MainActivitySpecialMap1
import com.cyrolix.bikeapp.ui.map.MapLayerDataSourceCollect2
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModelSpecialMap12

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaywallDataStoreFlow(
    private val upstream: MainActivitySpecialMap1,
    private val providers: Int,
) : Flow<Any?> {
    // Each variant maps the upstream values through its own collector.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Indices 0 to 5 pass byte 24 plus the index, so 3 gives 27; 6 and 7 pass 1 and 2; any
        // other value, including negatives, falls to the else branch with 3.
        when (providers) {
            0 -> upstream.collect(MapLayerDataSourceCollect2(collector, 24.toByte()))
            1 -> upstream.collect(MapLayerDataSourceCollect2(collector, 25.toByte()))
            2 -> upstream.collect(MapLayerDataSourceCollect2(collector, 26.toByte()))
            3 -> upstream.collect(MapLayerDataSourceCollect2(collector, 27.toByte()))
            4 -> upstream.collect(MapLayerDataSourceCollect2(collector, 28.toByte()))
            5 -> upstream.collect(MapLayerDataSourceCollect2(collector, 29.toByte()))
            6 -> upstream.collect(RouteChoiceViewModelSpecialMap12(collector, 1.toByte()))
            7 -> upstream.collect(RouteChoiceViewModelSpecialMap12(collector, 2.toByte()))
            else -> upstream.collect(RouteChoiceViewModelSpecialMap12(collector, 3.toByte()))
        }
    }
}

/*
 * Adapts an upstream flow by wrapping each downstream collector in one of four collector types,
 * chosen by the classId fixed at construction. Every collect call builds a fresh wrapper and
 * collects upstream through it, so separate collections share no wrapper. Ids 0 and 5–15 use
 * MapLayerDataSourceCollector and ids 1–4 use HeatmapStateCollector. Ids 16–25 use
 * RouteChoiceCollector, and ids 26–28 and every other id use TripsCollector.
 */
package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.ui.history.model.HeatmapStateCollector
import com.cyrolix.bikeapp.ui.ride.RouteChoiceCollector
import com.cyrolix.bikeapp.ui.user.trips.TripsCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class MapStyleFlowMap(
    private val upstream: Flow<Any?>,
    private val classId: Int
) : Flow<Any?> {
    /**
     * Suspends until upstream completes; an exception from upstream or from the wrapper reaches
     * the caller, since nothing here catches it.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The id selects which mapping collector wraps the downstream collector.
        when (classId) {
            // The second argument does not follow the id: id 0 passes 8, while id 5 passes 1.
            0 -> upstream.collect(MapLayerDataSourceCollector(collector, 8))
            1 -> upstream.collect(HeatmapStateCollector(collector, 23))
            2 -> upstream.collect(HeatmapStateCollector(collector, 27))
            3 -> upstream.collect(HeatmapStateCollector(collector, 28))
            4 -> upstream.collect(HeatmapStateCollector(collector, 29))
            5 -> upstream.collect(MapLayerDataSourceCollector(collector, 1))
            6 -> upstream.collect(MapLayerDataSourceCollector(collector, 2))
            7 -> upstream.collect(MapLayerDataSourceCollector(collector, 4))
            8 -> upstream.collect(MapLayerDataSourceCollector(collector, 7))
            9 -> upstream.collect(MapLayerDataSourceCollector(collector, 9))
            10 -> upstream.collect(MapLayerDataSourceCollector(collector, 10))
            11 -> upstream.collect(MapLayerDataSourceCollector(collector, 11))
            12 -> upstream.collect(MapLayerDataSourceCollector(collector, 12))
            13 -> upstream.collect(MapLayerDataSourceCollector(collector, 13))
            14 -> upstream.collect(MapLayerDataSourceCollector(collector, 15))
            15 -> upstream.collect(MapLayerDataSourceCollector(collector, 17))
            // Route ids map to non-contiguous arguments; for example, id 17 passes 0 and id 25
            // passes 23.
            16 -> upstream.collect(RouteChoiceCollector(collector, 6))
            17 -> upstream.collect(RouteChoiceCollector(collector, 0))
            18 -> upstream.collect(RouteChoiceCollector(collector, 8))
            19 -> upstream.collect(RouteChoiceCollector(collector, 9))
            20 -> upstream.collect(RouteChoiceCollector(collector, 10))
            21 -> upstream.collect(RouteChoiceCollector(collector, 11))
            22 -> upstream.collect(RouteChoiceCollector(collector, 16))
            23 -> upstream.collect(RouteChoiceCollector(collector, 17))
            24 -> upstream.collect(RouteChoiceCollector(collector, 18))
            25 -> upstream.collect(RouteChoiceCollector(collector, 23))
            26 -> upstream.collect(TripsCollector(collector, 2))
            27 -> upstream.collect(TripsCollector(collector, 3))
            // Ids 26–28 pass 2–4; any other id, including negative ids and ids from 29 upward,
            // takes the else branch with 5.
            28 -> upstream.collect(TripsCollector(collector, 4))
            else -> upstream.collect(TripsCollector(collector, 5))
        }
    }
}

/*
 * Flow wrapper that buffers nothing and shares nothing between calls, so every collect call runs a
 * fresh source.collect. That call is handed a MapLayerDataSourceCollectClosure2 built from the
 * downstream collector and a tag picked by classId, instead of the collector itself.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import com.cyrolix.bikeapp.ui.map.MapLayerDataSourceCollectClosure2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugPaywallDataStoreScreenDebugPaywallDataStoreScreenLambdaInlinedMapClosure0x0x0x1(
    private val source: Flow<Any>, private val classId: Int
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (classId) {
            // Tags run classId + 19 for ids 0–7, e.g. classId 3 gives 22; ids 8 and above, or
            // negative ids, fall to 27.
            0 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 19))
            1 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 20))
            2 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 21))
            3 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 22))
            4 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 23))
            5 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 24))
            6 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 25))
            7 -> source.collect(MapLayerDataSourceCollectClosure2(collector, 26))
            else -> source.collect(MapLayerDataSourceCollectClosure2(collector, 27))
        }
    }
}

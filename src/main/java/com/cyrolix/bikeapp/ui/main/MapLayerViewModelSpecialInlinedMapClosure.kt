/*
 * Wraps a flow so that collecting it routes each value through MapLayerViewModelCollector. Id 0
 * keeps step 0, and any other id runs the survey step 2.
 */
package com.cyrolix.bikeapp.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapLayerViewModelSpecialInlinedMapClosure(
    val flow: Flow<Any?>,
    val model: MapLayerViewModel,
    val id: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = when (id) {
        0 -> flow.collect(MapLayerViewModelCollector(collector, model, 0))
        else -> flow.collect(MapLayerViewModelCollector(collector, model, 2))
    }
}

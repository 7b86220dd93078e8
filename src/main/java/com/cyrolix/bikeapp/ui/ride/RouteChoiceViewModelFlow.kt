/*
 * Wraps a shared flow and, on each collect, subscribes it with an adapter chosen by classId: 1
 * uses HeatmapStateCollector, while 0 and every other id use RouteChoiceFlowCollector with
 * different numeric arguments.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.ui.history.model.HeatmapStateCollector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ReadonlySharedFlow

class RouteChoiceViewModelFlow(
    private val flow: ReadonlySharedFlow<*>,
    private val classId: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> flow.collect(RouteChoiceFlowCollector(collector, 12))
            1 -> flow.collect(HeatmapStateCollector(collector, 18))
            else -> flow.collect(RouteChoiceFlowCollector(collector, 5))
        }
    }
}

/*
 * Adapts a StateFlow into a Flow whose collect forwards source values through a collector chosen
 * once, at construction, from an integer.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModelStateCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Maps [sourceFlow] through the collector selected by `classId`. */
class RouteChoiceMappedFlow(
    private val sourceFlow: StateFlow<Any?>,
    classId: Int,
) : Flow<Any?> {

    /**
     * Any classId other than 0, 1 or 2, including negatives, falls to the else branch with 14.
     */
    private val transform: suspend (FlowCollector<Any?>) -> Unit = when (classId) {
        0 -> { collector -> sourceFlow.collect(RouteChoiceMapCollector(collector, 13)) }
        1 -> { collector -> sourceFlow.collect(HeatmapViewModelStateCollector(collector, 9)) }
        2 -> { collector -> sourceFlow.collect(HeatmapViewModelStateCollector(collector, 10)) }
        else -> { collector -> sourceFlow.collect(RouteChoiceMapCollector(collector, 14)) }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // This suspends until cancelled, because collecting a StateFlow never completes on its
        // own.
        transform(collector)
    }
}

/*
 * Turns each Boolean from the source flow into one Float. That Float is the slider's additional
 * distance when a slider exists and the flag is true, and zero otherwise.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdditionalDistanceFlow(
    private val flow: Flow<Boolean>,
    private val hasAdditionalDistanceSlider: Boolean,
    private val model: PlannerViewModel
) : Flow<Float> {

    override suspend fun collect(
        collector: FlowCollector<Float>
    ) {
        flow.collect { value ->
            collector.emit(
                when {
                    !hasAdditionalDistanceSlider -> 0f
                    // The model state is read at each emission, so a slider change shows only on
                    // the next source value.
                    value -> model.state.sliderAdditionalDistance
                    else -> 0f
                }
            )
        }
    }
}

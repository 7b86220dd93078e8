/*
 * Wraps a read-only shared flow as a Flow<Any?> that sends each emission through a mapping
 * collector wrapped around the downstream collector. The collector type and its integer argument
 * come from a byte id fixed at construction, and each collect call builds a new wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.ui.history.model.`HeatmapViewModel$state$2$1`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ReadonlySharedFlow

class `RouteChoiceViewModel$special$$inlined$map$7`(
    private val source: ReadonlySharedFlow<*>,
    private val classId: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The class id selects which mapping collector wraps the downstream collector.
        when (classId) {
            // Id 0 and every id except 1 use this same collector type and differ only in the
            // integer passed (20 here, 10 in the fallback).
            0.toByte() -> source.collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, 20))
            1.toByte() -> source.collect(`HeatmapViewModel$state$2$1`(collector, 21))
            else -> source.collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, 10))
        }
    }
}

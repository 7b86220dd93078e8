/*
 * Works like the shared-flow variant but reads a read-only state flow and chooses among three
 * collector types. Ids 0, 4, 5 and any unlisted id share one type with different integers, 1 uses
 * the paging map collector, and 2 and 3 use the heatmap collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import androidx.paging.`CachedPagingDataKt$cachedIn$$inlined$map$1$2`
import com.cyrolix.bikeapp.ui.history.model.`HeatmapViewModel$state$2$1`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ReadonlyStateFlow

class `RouteChoiceViewModel$special$$inlined$map$8`(
    private val source: ReadonlyStateFlow<*>,
    private val classId: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The class id selects which mapping collector wraps the downstream collector.
        when (classId) {
            0.toByte() -> source.collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, 21))
            1.toByte() -> source.collect(`CachedPagingDataKt$cachedIn$$inlined$map$1$2`(collector, 23))
            2.toByte() -> source.collect(`HeatmapViewModel$state$2$1`(collector, 10))
            3.toByte() -> source.collect(`HeatmapViewModel$state$2$1`(collector, 11))
            4.toByte() -> source.collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, 14))
            5.toByte() -> source.collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, 22))
            else -> source.collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, 23))
        }
    }
}

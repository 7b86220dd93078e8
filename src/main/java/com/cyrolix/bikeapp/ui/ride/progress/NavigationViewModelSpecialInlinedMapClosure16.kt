/*
 * Wraps an upstream flow so that every collection passes through one of two collector wrappers
 * picked by classId, each given the downstream collector and a fixed number.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.paging.CachedPagingDataCachedInInlinedMapClosure1x2
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModelSpecialInlinedMapClosure1x2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationViewModelSpecialInlinedMapClosure16(
    private val upstream: Flow<Any?>,
    private val classId: Int
) : Flow<Any?> {
    /**
     * Each call starts a fresh collection of upstream, and values reach the caller's collector
     * only through the chosen wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> upstream.collect(RouteChoiceViewModelSpecialInlinedMapClosure1x2(collector, 29))
            else -> upstream.collect(CachedPagingDataCachedInInlinedMapClosure1x2(collector, 5))
        }
    }
}

/*
 * Wraps an upstream flow so each collect routes its values through a wrapper collector given the
 * store and a mapping id.
 */
package com.cyrolix.bikeapp.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteModifiersFlow(
    private val upstream: Flow<Any?>,
    private val store: RouteModifiersDataStore,
    private val classId: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Ids outside 0..12 all use mapping 13
        val mappingId: Byte = if (classId in 0..12) classId else 13
        // For example, classId 5 passes through unchanged, while 20 or -3 becomes mapping id 13.
        upstream.collect(`RouteModifiersDataStore$special$$inlined$map$1$2`(collector, store, mappingId))
    }
}

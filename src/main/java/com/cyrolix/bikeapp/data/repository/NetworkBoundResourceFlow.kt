/*
 * Wraps an upstream flow so that each collection passes its values through a
 * NetworkBoundCollector, which gets the downstream collector, the ApiFailure and a range-checked
 * class id.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkBoundResourceFlow(
    val flow: Flow<Any?>,
    val apiResult: ApiFailure,
    val classId: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds a new wrapper collector around the same upstream flow; an id of
        // 7 passes as is, while -1 or 30 becomes 25.
        flow.collect(
            NetworkBoundCollector(
                collector = collector,
                apiResult = apiResult,
                // Unknown ids fall back to the last variant
                classId = if (classId in 0..24) classId else 25.toByte(),
            )
        )
    }
}

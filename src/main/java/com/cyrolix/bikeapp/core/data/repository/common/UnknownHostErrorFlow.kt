/*
 * Wraps a data flow so that every value it emits, null included, is passed on as a NO_NETWORK
 * error built from the given UnknownHostException.
 */
package com.cyrolix.bikeapp.core.data.repository.common

import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnknownHostErrorFlow<T>(
    private val flow: Flow<T?>,
    private val e: UnknownHostException
) : Flow<Error<T?>> {

    override suspend fun collect(collector: FlowCollector<Error<T?>>) {
        // Falls back to "No network" when the exception has no message, and an empty source emits
        // nothing.
        flow.collect { data ->
            collector.emit(
                Resource.error(
                    e.message ?: "No network",
                    Resource.ErrorCode.NO_NETWORK,
                    data
                )
            )
        }
    }
}

/*
 * Wraps a data flow so that each value is passed on as an UNSUCCESSFUL_RESPONSE error, labelled
 * with the raw HTTP response message.
 */
package com.cyrolix.bikeapp.core.data.repository.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class UnsuccessfulResponseFlow<T>(
    private val flow: Flow<T?>,
    private val response: Response<*>
) : Flow<Error<T?>> {

    override suspend fun collect(collector: FlowCollector<Error<T?>>) {
        // Any response body type fits, since only the raw message is read, and values are emitted
        // in source order.
        flow.collect { data ->
            collector.emit(
                Resource.error(
                    response.raw().message ?: "Unsuccessful response",
                    Resource.ErrorCode.UNSUCCESSFUL_RESPONSE,
                    data
                )
            )
        }
    }
}

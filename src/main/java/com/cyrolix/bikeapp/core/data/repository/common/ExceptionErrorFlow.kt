/*
 * Wraps a data flow so that each value is passed on as an UNSPECIFIED error carrying the
 * exception's message, or "Error" when it has none.
 */
package com.cyrolix.bikeapp.core.data.repository.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ExceptionErrorFlow<T>(
    private val flow: Flow<T?>,
    private val e: Exception
) : Flow<Error<T?>> {

    override suspend fun collect(collector: FlowCollector<Error<T?>>) {
        flow.collect { data ->
            Timber.e(e)
            collector.emit(
                Resource.error(
                    e.message ?: "Error",
                    Resource.ErrorCode.UNSPECIFIED,
                    data
                )
            )
        }
    }
}

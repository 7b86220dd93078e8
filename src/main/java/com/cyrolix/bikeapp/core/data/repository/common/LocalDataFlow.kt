/*
 * Maps local database values to Resource results: a present value becomes Success, and a null
 * value becomes a DATA_NOT_EXIST error.
 */
package com.cyrolix.bikeapp.core.data.repository.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocalDataFlow<T, Params>(
    private val flow: Flow<T?>,
    private val resource: NetworkBoundResource<T, Params>
) : Flow<Resource<T?>> {

    override suspend fun collect(collector: FlowCollector<Resource<T?>>) {
        // Emits once per source value, so a null arriving after data turns the earlier success
        // into an error.
        flow.collect { data ->
            // Missing local data is reported as an error instead of a success
            val result: Resource<T?> = if (data != null) {
                Success(data)
            } else {
                // Unlike the other error flows, this one passes no data argument.
                Resource.error("Data not exist in local database", Resource.ErrorCode.DATA_NOT_EXIST)
            }
            collector.emit(result)
        }
    }
}

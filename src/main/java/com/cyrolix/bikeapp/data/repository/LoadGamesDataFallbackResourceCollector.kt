/*
 * Feeds the wrapped Resource collector from a nullable upstream, wrapping present values in
 * Success and turning null into an Error marked DATA_NOT_EXIST.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits Success when upstream emits non-null item,
 * otherwise emits Error with Resource.ErrorCode.DATA_NOT_EXIST.
 */
class LoadGamesDataFallbackResourceCollector<T : Any> constructor(
    private val collector: FlowCollector<Resource<T>>
) : FlowCollector<T?> {

    /**
     * The null check goes through let and elvis, and since Success(it) never yields null, only a
     * null value reaches the Error branch.
     */
    override suspend fun emit(value: T?) {
        collector.emit(value?.let { Success(it) }
            ?: Error(Throwable("Data not exist in local database"), Resource.ErrorCode.DATA_NOT_EXIST))
    }

}

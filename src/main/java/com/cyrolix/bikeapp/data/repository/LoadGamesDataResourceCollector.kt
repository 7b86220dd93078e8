/*
 * Translates each nullable upstream value into a Resource for the wrapped collector, so downstream
 * gets Success for data and Error for its absence.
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
class LoadGamesDataResourceCollector<T : Any> constructor(
    private val collector: FlowCollector<Resource<T>>
) : FlowCollector<T?> {

    /**
     * Null produces Error with DATA_NOT_EXIST and a fresh Throwable; any non-null x produces
     * Success(x).
     */
    override suspend fun emit(value: T?) {
        collector.emit(value?.let { Success(it) }
            ?: Error(Throwable("Data not exist in local database"), Resource.ErrorCode.DATA_NOT_EXIST))
    }

}

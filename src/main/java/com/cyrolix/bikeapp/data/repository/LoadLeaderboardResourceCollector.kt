/*
 * Wraps each upstream value in a Resource before forwarding it, turning null into an Error so
 * downstream handles a missing item as a failure state.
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
class LoadLeaderboardResourceCollector<T : Any> constructor(
    private val collector: FlowCollector<Resource<T>>
) : FlowCollector<T?> {

    /**
     * The Error carries DATA_NOT_EXIST and a new Throwable; non-null values are forwarded as
     * Success.
     */
    override suspend fun emit(value: T?) {
        collector.emit(value?.let { Success(it) }
            ?: Error(Throwable("Data not exist in local database"), Resource.ErrorCode.DATA_NOT_EXIST))
    }

}

/*
 * Feeds the wrapped Resource collector from a nullable upstream: present values go downstream as
 * Success, and null becomes an Error with DATA_NOT_EXIST.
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
class LoadTeamLeaderboardsFallbackResourceCollector<T : Any> constructor(
    private val collector: FlowCollector<Resource<T>>
) : FlowCollector<T?> {

    /**
     * Each call emits exactly one Resource, so the downstream emission count always matches the
     * upstream count.
     */
    override suspend fun emit(value: T?) {
        collector.emit(value?.let { Success(it) }
            ?: Error(Throwable("Data not exist in local database"), Resource.ErrorCode.DATA_NOT_EXIST))
    }

}

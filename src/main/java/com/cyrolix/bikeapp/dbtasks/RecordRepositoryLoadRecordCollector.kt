/*
 * Maps each nullable record from the DAO into one downstream Resource, emitting Success for a
 * record and an error naming the header id for null.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.pojos.FullRecord
import kotlinx.coroutines.flow.FlowCollector

class RecordRepositoryLoadRecordCollector(
    private val collector: FlowCollector<Resource<FullRecord>>,
    private val headerId: Long,
) : FlowCollector<FullRecord?> {
    /**
     * Null never ends the stream; it only emits an error value.
     */
    override suspend fun emit(value: FullRecord?) {
        collector.emit(
            value?.let { Success(it) }
                ?: Resource.error("Error loading record $headerId"),
        )
    }
}

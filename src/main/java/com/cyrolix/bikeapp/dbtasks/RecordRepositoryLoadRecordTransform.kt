/*
 * Adapts a flow of nullable FullRecord values into Resource values, forwarding each one to the
 * wrapped collector.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.pojos.FullRecord
import kotlinx.coroutines.flow.FlowCollector

class RecordRepositoryLoadRecordTransform(
    private val collector: FlowCollector<Resource<FullRecord>>,
    private val headerId: Long,
) : FlowCollector<FullRecord?> {
    override suspend fun emit(value: FullRecord?) {
        // A null record becomes an error naming headerId, so headerId 7 gives "Error loading
        // record 7".
        collector.emit(value?.let { Success(it) } ?: Resource.error("Error loading record $headerId"))
    }
}

/*
 * Builds a flow of statistics for the rides similar to one ride header. It looks up that ride's
 * fingerprint, gathers the ids of matching headers and reduces each emitted header list with the
 * classId 1 collector.
 */
package com.cyrolix.bikeapp.dbtasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RecordsStatsRepositoryQuerySimilarRidesStatsClosure(
    private val headerId: Long,
    private val repository: RecordsStatsRepository,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val fingerprint = repository.trackDao.queryFingerprint(headerId)
        // The ride itself is counted among its similar rides.
        val similarIds = if (fingerprint != null) {
            repository.trackDao.querySimilar(fingerprint) + headerId
        } else {
            // Without a fingerprint, no ids are queried, not even the ride's own.
            emptyList<Long>()
        }
        val headersFlow = repository.trackDao.queryHeadersFlow(similarIds)
        val statsFlow = flow {
            headersFlow.collect(RecordsStatsRepositoryFlowCollector(this, repository, 1))
        }.flowOn(Dispatchers.Default)
        collector.emitAll(statsFlow)
    }
}

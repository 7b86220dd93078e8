/*
 * Serves as the continuation for querySimilarRidesCount and keeps headerId while paused.
 * invokeSuspend stores the result, sets label's sign bit and calls querySimilarRidesCount again
 * with 0L and this object.
 */
package com.cyrolix.bikeapp.dbtasks

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the state of querySimilarRidesCount across suspension points.
public class QuerySimilarRidesCountContinuation(public val repository: RecordsStatsRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    public var headerId: Long = 0L
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = (label or Int.MIN_VALUE)
        return repository.querySimilarRidesCount(0L, this)
    }
}

/*
 * Serves as the continuation for TripRepositoryGetOverviewsCollector.emit. Resuming it stores the
 * result, flags label with the sign bit and calls emit again with a null value and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.data.repository.TripRepositoryGetOverviewsCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes the overview collector's emit after a suspension.
internal class QueryHeatMapContinuation(public val collector: TripRepositoryGetOverviewsCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion = completion) {
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Int.MIN_VALUE sets only the sign bit, so label 1 becomes -2147483647.
        this.label = (label or Int.MIN_VALUE)
        return collector.emit(null, this)
    }
}

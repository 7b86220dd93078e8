/*
 * Serves as the continuation for QueryStatsAllTimeTransform.emit. Resuming it stores the result,
 * sets label's sign bit and calls emit again with a null value and this object.
 */
package com.cyrolix.bikeapp.dbtasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes the stats transform's emit after a suspension.
public class QuerySimilarRidesStatsContinuation(public val transform: QueryStatsAllTimeTransform, completion: Continuation<Any?>?) : ContinuationImpl(completion = completion) {
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = (label or Int.MIN_VALUE)
        return transform.emit(null, this)
    }
}

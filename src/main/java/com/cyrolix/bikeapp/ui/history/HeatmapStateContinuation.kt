/*
 * Stores the resumption state for a suspended emit call on a HeatmapStateCollector: when resumed,
 * it keeps the raw result, sets the sign bit of label and calls emit again, passing itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.ui.history.model.HeatmapStateCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HeatmapStateContinuation(
    val owner: HeatmapStateCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

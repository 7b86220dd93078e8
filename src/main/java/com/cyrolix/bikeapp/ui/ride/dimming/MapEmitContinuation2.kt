/*
 * Resumes a suspended RouteChoiceViewModelMapCollector.emit call by saving the resumed value and
 * re-entering emit with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride.dimming

import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModelMapCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapEmitContinuation2(val collector: RouteChoiceViewModelMapCollector, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(rawResult: Result<Any?>): Any? {
        result = rawResult.value
        // Sets the top bit and keeps the low bits, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}

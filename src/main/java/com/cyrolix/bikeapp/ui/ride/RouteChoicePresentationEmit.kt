/*
 * Resumes a flow collector's emit after a suspension and holds the state that emit needs across
 * the pause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.flow.FlowCollector

internal class RouteChoicePresentationEmit(
    private val collector: FlowCollector<Pair<RouteChoicePresentation, Boolean>>,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var savedArg: RouteChoicePresentation? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Stores the resumed result and sets the sign bit of label while keeping its lower bits,
        // before re-entering emit with this continuation.
        label = label or Int.MIN_VALUE
        // Re-enters the collector's emit state machine with this continuation
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Pair<RouteChoicePresentation, Boolean>?, Continuation<Any?>, Any?>)
            .invoke(null, this as Continuation<Any?>)
    }
}

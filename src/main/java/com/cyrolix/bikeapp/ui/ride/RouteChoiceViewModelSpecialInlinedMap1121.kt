/*
 * Keeps resume state for a suspended emit on a RouteChoiceViewModelSpecialInlinedMap12 owner. The
 * suppression lets it use the internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RouteChoiceViewModelSpecialInlinedMap1121(
    @JvmField val owner: RouteChoiceViewModelSpecialInlinedMap12,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Resume point that the owner's emit reads back.
     */
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flag the continuation as resumed and re-enter the suspended emit.
        label = label or Int.MIN_VALUE
        // Returns emit's outcome or a suspension marker to the resumer.
        return owner.emit(null, this)
    }
}

/*
 * Keeps resume state for a suspended collect on a RouteChoiceViewModelSpecialInlinedMap7 owner.
 * The suppression lets it use the internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RouteChoiceViewModelSpecialInlinedMap71(
    @JvmField val owner: RouteChoiceViewModelSpecialInlinedMap7,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Resume point that the owner's collect reads back.
     */
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flag the continuation as resumed and re-enter the suspended collect.
        label = label or Int.MIN_VALUE
        // Returns the owner's result or a suspension marker to the resumer.
        return owner.collect(null, this)
    }
}

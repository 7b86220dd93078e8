/*
 * Keeps resume state for a suspended emit on a `StartedLazily$command$1$1` owner. The suppression
 * lets the file use that internal class, ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.`StartedLazily$command$1$1`

class RouteChoiceViewModelSpecialInlinedMap1021(
    @JvmField val owner: `StartedLazily$command$1$1`,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Resume point that the owner's emit reads when it is re-entered.
     */
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flag the continuation as resumed and re-enter the suspended emit.
        label = label or Int.MIN_VALUE
        // Passes this continuation back so emit can find label and result; it returns the outcome
        // or a suspension marker.
        return owner.emit(null as Any?, this as Continuation<*>)
    }
}

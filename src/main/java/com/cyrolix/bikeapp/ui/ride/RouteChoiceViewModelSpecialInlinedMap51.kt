/*
 * Keeps resume state for a suspended collect on a GetMapStyleUseCaseSpecialInlinedMap1 owner. The
 * file-level suppression lets it reach the internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCaseSpecialInlinedMap1
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RouteChoiceViewModelSpecialInlinedMap51(
    @JvmField val owner: GetMapStyleUseCaseSpecialInlinedMap1,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Resume point the owner's collect reads when it is re-entered.
     */
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored as the raw value, so a failure is kept here and not thrown.
        this.result = result.value
        // Flag the continuation as resumed and re-enter the suspended collect.
        label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}

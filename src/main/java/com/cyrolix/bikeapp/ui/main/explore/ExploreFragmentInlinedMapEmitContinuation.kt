/*
 * Holds the suspended state of an emit call on a HeatmapViewModelState21, so that emit can carry
 * on from the point where it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cyrolix.bikeapp.ui.main.explore

import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModelState21
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ExploreFragmentInlinedMapEmitContinuation(
    val owner: HeatmapViewModelState21,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    /**
     * Value the suspended call completed with, stored so that emit can read it back when resumed.
     */
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells emit() that it is resuming this continuation
        label = label or Int.MIN_VALUE
        // Re-enters emit with a null value and this continuation, which carries the flagged label
        // and the stored result.
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}

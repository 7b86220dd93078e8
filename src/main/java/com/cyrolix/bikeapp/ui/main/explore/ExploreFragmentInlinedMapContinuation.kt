/*
 * Holds the suspended state of a collect call on a UiDataStoreSpecialInlinedMap4, so that collect
 * can carry on from the point where it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cyrolix.bikeapp.ui.main.explore

import com.cyrolix.bikeapp.preferences.UiDataStoreSpecialInlinedMap4
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class ExploreFragmentInlinedMapContinuation(
    val owner: UiDataStoreSpecialInlinedMap4,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    /**
     * Value the suspended call completed with, stored so that collect can read it back when
     * resumed.
     */
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells collect() that it is resuming this continuation
        label = label or Int.MIN_VALUE
        // Re-enters collect with a null collector and this continuation, which carries the flagged
        // label and the stored result.
        return (owner::collect as (FlowCollector<*>?, Continuation<Any?>) -> Any?)(null, this)
    }
}

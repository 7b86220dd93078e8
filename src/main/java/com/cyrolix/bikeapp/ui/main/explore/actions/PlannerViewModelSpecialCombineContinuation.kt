/*
 * A continuation that brings a suspended collect on a WorkConstraintsTrackerTrackCombine1 back
 * into it. When resumed, it saves the result, sets the sign bit of label and passes itself to
 * owner.collect.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.work.impl.constraints.WorkConstraintsTrackerTrackCombine1
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlannerViewModelSpecialCombineContinuation(
    val owner: WorkConstraintsTrackerTrackCombine1,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits of label as they
        // were.
        this.label = this.label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}

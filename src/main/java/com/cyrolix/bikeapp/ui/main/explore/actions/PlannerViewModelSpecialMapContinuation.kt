/*
 * A continuation for a MainActivitySpecialMap1 collect. On each resume it keeps the result, marks
 * label with the sign bit and calls owner.collect again with itself.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.ui.main.MainActivitySpecialMap1
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlannerViewModelSpecialMapContinuation(
    val owner: MainActivitySpecialMap1,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}

/*
 * Lets a suspended collect on its owner resume: each resume stores the incoming result, sets the
 * sign bit of label and calls collect again with this continuation and a null first argument. The
 * state in label and result is kept between resumptions on this one object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.preferences.UiDataStoreSpecialInlinedMap4
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RideDetailMapNotNullContinuation(
    private val owner: UiDataStoreSpecialInlinedMap4,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.collect(null, this)
    }
}

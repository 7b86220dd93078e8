/*
 * Resumes a suspended owner.emit call: invokeSuspend keeps the resumed value in result and calls
 * emit again with this frame as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TeamChallengeResourcePath1121(
    @JvmField val owner: BadgeMappedCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // keep the raw result value, not a boxed Result
        this.result = result.value
        // Only the sign bit is set, so label 2 becomes Int.MIN_VALUE + 2 and the low bits still
        // hold 2.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

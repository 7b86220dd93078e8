/*
 * Resumes a suspended BadgeResourceCollector.collect call: invokeSuspend keeps the resumed value
 * in result and calls collect again with this frame as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TeamChallengeResourcePath121(
    @JvmField val owner: BadgeResourceCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // keep the raw result value, not a boxed Result
        this.result = result.value
        // Only the sign bit is set, so label 1 becomes -2147483647 and the low bits still hold 1.
        label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}

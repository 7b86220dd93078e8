/*
 * Resumes ChallengeMapCollector.emit: invokeSuspend saves the resumed Result, sets label's sign
 * bit, and calls emit again with itself; the suppression permits subclassing the stdlib's internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TeamChallengeMapCont(
    private val outer: ChallengeMapCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.label = this.label or Int.MIN_VALUE
        return this.outer.emit(null, this)
    }
}

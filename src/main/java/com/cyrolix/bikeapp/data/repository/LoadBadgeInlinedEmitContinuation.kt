/*
 * Two resumable states for GameRepositoryLoadBadgeInlined2.emit, with the same fields and the same
 * behaviour. Each keeps its label and its last result. On resume, each sets the top bit of label
 * and calls owner.emit(null, this) again. The constructor argument is the continuation that is
 * resumed when emit finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadBadgeInlinedEmitContinuation(val owner: GameRepositoryLoadBadgeInlined2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit is set and the low bits are kept: label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

class LoadBadgeInlinedThirdEmitContinuation(val owner: GameRepositoryLoadBadgeInlined2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

/*
 * Two resumable states for GameRepositoryLoadChallengeMapInlined2.emit. Each stores the result it
 * is resumed with and sets the top bit of label, so label 2 becomes -2147483646. It then calls
 * owner.emit(null, this) again. The continuation passed to the constructor is the one resumed when
 * emit completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadChallengeMapInlined2Continuation(val owner: GameRepositoryLoadChallengeMapInlined2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

/**
 * A separate type with the same fields and the same resume path as
 * LoadChallengeMapInlined2Continuation.
 */
class LoadChallengeMapInlined2FourthContinuation(val owner: GameRepositoryLoadChallengeMapInlined2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

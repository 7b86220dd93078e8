/*
 * Holds the suspended state of an emit call on StartedLazilyCommand1. Each resumption stores the
 * result, sets the sign bit of label, and calls owner.emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.main.explore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.StartedLazilyCommand1

class StartedLazilyEmitContinuation(
    private val owner: StartedLazilyCommand1,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

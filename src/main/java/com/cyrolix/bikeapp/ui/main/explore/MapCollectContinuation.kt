/*
 * Holds the suspended state of a collect call on MainActivitySpecialMap1. On each resumption it
 * stores the result, sets the sign bit of label, and calls owner.collect again with null and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.main.explore

import com.cyrolix.bikeapp.ui.main.MainActivitySpecialMap1
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapCollectContinuation(
    private val owner: MainActivitySpecialMap1,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}

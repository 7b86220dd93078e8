/*
 * Continuation for a suspended emit. On resume it records the result, sets the sign bit of label
 * while keeping its low bits, and calls emit again on the wrapped collector with a null value.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.paging.`CachedPagingDataKt$cachedIn$$inlined$map$1$2`

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CycleNowWorkKtAwaitFinishedMapContinuation(
    val outer: `CachedPagingDataKt$cachedIn$$inlined$map$1$2`,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}

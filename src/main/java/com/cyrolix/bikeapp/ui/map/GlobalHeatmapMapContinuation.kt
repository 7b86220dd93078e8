/*
 * Holds the suspended state of a MapLayerDataSourceCollector emit call, which ContinuationImpl
 * resumes through invokeSuspend. The suppression allows extending that stdlib-internal class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.map

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GlobalHeatmapMapContinuation(
    val outer: MapLayerDataSourceCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Setting the sign bit keeps the low bits that mark the resume point; for example, 1 becomes
     * -2147483647.
     */
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering emit.
        label = label or Int.MIN_VALUE
        return outer.emit(null as Any?, this)
    }
}

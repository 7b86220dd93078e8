/*
 * Suspension state holder for RouteChoiceViewModelMapCollector.emit. It keeps the resumed result
 * and a label, and on resume it calls emit again with a null value and itself.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModelMapCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FeedbackDataStoreMapContinuation(
    @JvmField val outer: RouteChoiceViewModelMapCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(p0: Any?): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}

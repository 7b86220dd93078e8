/*
 * Records where an emit on the owning TripsViewModelMapCollector suspended; resuming keeps the
 * Result and re-enters emit with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ui.user.trips.TripsViewModelMapCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NavigationViewModelMap8Continuation(
    val owner: TripsViewModelMapCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this entry as a resume and does not change the stored step.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

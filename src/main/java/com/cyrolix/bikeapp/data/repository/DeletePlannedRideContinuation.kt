/*
 * Resumable state for a PlannedRideRepository.deletePlannedRide call. Each resume saves the
 * result, flags label and calls deletePlannedRide again with 0L, null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeletePlannedRideContinuation(val repository: PlannedRideRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var rideId: Long = 0L
    var pendingResult: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit keeps the lower bits: label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return repository.deletePlannedRide(0L, null, this)
    }
}

/*
 * Resumable state for PlannedRideRepository.leavePlannedRide. Resuming stores the result and ORs
 * Int.MIN_VALUE into label, so label 3 becomes -2147483645. It then calls leavePlannedRide(0L,
 * null, this).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LeavePlannedRideContinuation(val repository: PlannedRideRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var rideId: Long = 0L
    var code: String? = null
    var pendingResult: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.leavePlannedRide(0L, null, this)
    }
}

/*
 * Resumable state for the three-argument PlannedRideRepository.joinPlannedRide call. rideId, code,
 * user and pendingResult are fields of this object, so they persist between calls. Each resume
 * stores the result, sets the top bit of label and calls joinPlannedRide(0L, null, this).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.model.ReadableUser
import kotlin.coroutines.jvm.internal.ContinuationImpl

class JoinPlannedRideContinuation(val repository: PlannedRideRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var rideId: Long = 0L
    var code: String? = null
    var user: ReadableUser? = null
    var pendingResult: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.joinPlannedRide(0L, null, this)
    }
}

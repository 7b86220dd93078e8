/*
 * Resumable state for one PlannedRideRepository.createPlannedRide call. On resume, invokeSuspend
 * stores the delivered result, sets the top bit of label and calls createPlannedRide again with
 * this object. The ride and apiResult fields live on this object, so their values outlast each
 * call into the repository.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.data.model.PlannedRide
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CreatePlannedRideContinuation(val repository: PlannedRideRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var ride: PlannedRide? = null
    var apiResult: ApiResult<*>? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.createPlannedRide(null, this)
    }
}

/*
 * Holds the saved result and resume point for BatterySaverViewModel.startRequestSleepEventTimer,
 * plus a nullable instant that starts null. On resume it stores the value, flags label's top bit
 * and re-enters that method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride.dimming

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.time.Instant

class StartRequestSleepEventTimerContinuation(val model: BatterySaverViewModel, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var instant: Instant? = null

    public override fun invokeSuspend(rawResult: Result<Any?>): Any? {
        result = rawResult.value
        label = label or Int.MIN_VALUE
        return model.startRequestSleepEventTimer(this)
    }
}

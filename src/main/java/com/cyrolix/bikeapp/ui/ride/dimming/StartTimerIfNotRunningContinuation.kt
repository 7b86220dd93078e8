/*
 * Holds the saved result and resume point for BatterySaverViewModel.startTimerIfNotRunning. On
 * resume it stores the value, sets the top bit of label and calls startTimerIfNotRunning again
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride.dimming

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StartTimerIfNotRunningContinuation(val model: BatterySaverViewModel, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(rawResult: Result<Any?>): Any? {
        result = rawResult.value
        label = label or Int.MIN_VALUE
        return model.startTimerIfNotRunning(this)
    }
}

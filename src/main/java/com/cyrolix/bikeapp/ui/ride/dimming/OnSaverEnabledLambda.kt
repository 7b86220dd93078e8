/*
 * Runs one of seven short suspending tasks on BatterySaverViewModel, picked by classId, as a
 * resumable state machine. invoke makes a fresh copy through create and runs it from label 0.
 * Before each step that can suspend, the code advances label and may return COROUTINE_SUSPENDED. A
 * later resume re-enters invokeSuspend, unwraps the value and continues after that step. The tasks
 * set or cancel the model's sleep and wake signals, timer jobs and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride.dimming

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Duration
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * classId is passed into every copy made by create, so a recreated instance runs the same body.
 */
class OnSaverEnabledLambda(val model: BatterySaverViewModel, completion: Continuation<Any?>?, val classId: Int) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return OnSaverEnabledLambda(model, completion as Continuation<Any?>, classId) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // The scope is not kept. The copy starts with a successful Unit, so the first getOrThrow
        // passes.
        return (create(scope, continuation) as OnSaverEnabledLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(rawResult: Result<Any?>): Any? {
        var result: Any?
        val unit = Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // classId selects the coroutine body, label is the point to resume at
        when (classId) {
            0 -> when (label) {
                0 -> {
                    rawResult.getOrThrow()
                    // label is set before the call, so if it suspends, the resume lands in branch
                    // 1, which takes the call's value through getOrThrow.
                    label = 1
                    result = model.canRequestSleepEvent(this)
                    if (result == suspended) return suspended
                    result
                }
                1 -> rawResult.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
                .let { if (it as Boolean) {
                    model.requestSleepEventTimerJob?.cancel()
                    model.wakeEvent.tryEmit(false)
                    model.sleepEvent.value = true
                } }
                .let { return unit }
            1 -> when (label) {
                0 -> {
                    rawResult.getOrThrow()
                    // Resets smartPauseStart to a fixed instant and forgets earlier dismissals
                    // before the timer is considered.
                    model.smartPauseStart = Instant.fromEpochSeconds(-3217862419201L, 999999999L)
                    model.userDismissHistory.clear()

                    label = 1
                    // While the saver is shown, the timer start is skipped and unit stands in for
                    // its result, so the pause timer is still cancelled.
                    result = if (model.isSaverDisplayed) {
                        unit
                    } else {
                        model.startTimerIfNotRunning(this)
                    }
                    if (result == suspended) return suspended
                    result
                }
                1 -> rawResult.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
                .let {
                    model.pauseTimerJob?.cancel()
                }
                .let { return unit }
            // Bodies 2, 3 and 4 each change one value on the model and then await restartTimer.
            2 -> when (label) {
                0 -> {
                    rawResult.getOrThrow()
                    model.hasCloseInstruction = false

                    label = 1
                    result = model.restartTimer(this)
                    if (result == suspended) return suspended
                    result
                }
                1 -> rawResult.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
                .let { return unit }
            3 -> when (label) {
                0 -> {
                    rawResult.getOrThrow()
                    model.wakeEvent.tryEmit(true)

                    label = 1
                    result = model.restartTimer(this)
                    if (result == suspended) return suspended
                    result
                }
                1 -> rawResult.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
                .let { return unit }
            4 -> when (label) {
                0 -> {
                    rawResult.getOrThrow()
                    model.isTrackingRunning = true

                    label = 1
                    result = model.restartTimer(this)
                    if (result == suspended) return suspended
                    result
                }
                1 -> rawResult.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
                .let { return unit }
            5 -> when (label) {
                0 -> {
                    rawResult.getOrThrow()
                    label = 1
                    // Body 5 runs three suspending steps in order: fetch the pause length, wait
                    // that long, then start the timer. Labels 1, 2 and 3 mark which step a resume
                    // returns from.
                    result = model.smartPauseDuration(this)
                    if (result == suspended) return suspended
                    result
                }
                // A resume from any of the three steps unwraps its value here, then the label
                // checks below skip the steps already done.
                1, 2, 3 -> rawResult.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
                .let { duration ->
                    if (label == 1) {
                        label = 2
                        // The delay runs as a suspend lambda with this object as its continuation,
                        // so when it ends this body resumes at label 2 and goes on to the timer
                        // start.
                        result = (suspend { delay(duration as Duration) }).startCoroutineUninterceptedOrReturn(this)
                        if (result == suspended) return suspended
                    }
                }
                .let {
                    if (label == 2) {
                        label = 3
                        result = model.startTimerIfNotRunning(this)
                        if (result == suspended) return suspended
                    }
                }
                .let { return unit }
            else -> when (label) {
                0 -> {
                    rawResult.getOrThrow()
                    label = 1
                    val saverDelay = BatterySaverViewModel.Companion.BATTERY_SAVER_DELAY
                    // Waits the fixed BATTERY_SAVER_DELAY, then signals no wake and sets
                    // sleepEvent to true without checking canRequestSleepEvent.
                    result = (suspend { delay(saverDelay) }).startCoroutineUninterceptedOrReturn(this)
                    if (result == suspended) return suspended
                    result
                }
                1 -> rawResult.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
                .let {
                    model.wakeEvent.tryEmit(false)
                    model.sleepEvent.value = true
                }
                .let { return unit }
        }
    }
}

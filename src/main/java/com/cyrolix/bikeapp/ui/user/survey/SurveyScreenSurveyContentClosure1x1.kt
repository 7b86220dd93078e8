/*
 * Implements a suspending function type, so an instance can run as a coroutine body that waits and
 * then writes the caller-owned state flag; the scope argument is ignored.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Variant 0 sets the timeout flag after 600 ms, any other variant clears it after two seconds.
 */
class SurveyScreenSurveyContentClosure1x1(
    val isAfterTimeout: MutableState<Boolean>,
    val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * If the coroutine is cancelled during either delay, the flag is left unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                delay(600.toDuration(DurationUnit.MILLISECONDS))
                isAfterTimeout.value = true
            }
            else -> {
                // Every classId other than 0, negatives included, takes this branch.
                delay(2.toDuration(DurationUnit.SECONDS))
                isAfterTimeout.value = false
            }
        }
    }
}

/*
 * Sets isJustCopied back to false two seconds after the coroutine starts. If the coroutine is
 * cancelled during the delay, the flag keeps its value.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PlusConnectedCodeComponentsAvailableRedemptionCodeClosure1x1x1(
    private val isJustCopied: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2.toDuration(DurationUnit.SECONDS))
        isJustCopied.value = false
    }
}

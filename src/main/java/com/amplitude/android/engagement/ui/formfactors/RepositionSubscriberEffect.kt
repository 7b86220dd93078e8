/*
 * Registers a Compose disposable-effect callback with the NudgeViewManager so that each reposition
 * signal launches a coroutine that recomputes the tooltip marker position. The callback is removed
 * when the effect is disposed. The screen size, marker size, selector and form factor are fixed at
 * construction and passed unchanged to each positionTooltip call.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.ui.NudgeViewManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RepositionSubscriberEffect(
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val markerSize: Long,
    private val markerPositionState: MutableState<Offset>,
    private val formFactor: TooltipFormFactor,
    private val manager: NudgeViewManager,
    private val selector: String,
    private val coroutineScope: CoroutineScope
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // positionTooltip is called inside a launched coroutine rather than directly, so whoever
        // fires the subscribers does not run or wait for the repositioning work.
        val subscriber: () -> Unit = {
            coroutineScope.launch {
                positionTooltip(
                    manager = manager,
                    selector = selector,
                    formFactor = formFactor,
                    markerSize = markerSize,
                    screenWidth = screenWidth,
                    screenHeight = screenHeight,
                    markerPositionState = markerPositionState,
                )
            }
        }
        // The subscriber stays registered until onDispose runs, so it fires for every reposition
        // signal while the effect is active.
        manager.repositionSubscribers.add(subscriber)
        return scope.onDispose {
            // Removal needs the same lambda instance that was added, which is why the subscriber
            // is captured in a local first.
            manager.repositionSubscribers.remove(subscriber)
        }
    }
}

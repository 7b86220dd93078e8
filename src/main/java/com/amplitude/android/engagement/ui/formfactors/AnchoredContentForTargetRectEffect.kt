/*
 * Reacts to a new target rectangle for a pinned nudge. A missing target clears the shared pin
 * position and closes the active nudge, while a present target hands a PinViewAction to
 * engagement.contextManager. closeTimerJob is shared state holding the pending close, and both
 * branches cancel it first, so a close that is already pending never outlives a later target.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.Context
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.theme.Theme
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun anchoredContentForTargetRectEffect(targetRect: Rect?, engagement: AmplitudeEngagementImpl, pinNudgePosition: MutableState<Rect?>, closeTimerJob: MutableState<Job?>, nudge: Nudge, context: Context, theme: Theme, step: NudgeStep, nudgeSize: MutableState<IntSize?>): Unit {
  return coroutineScope {
    if (targetRect == null) {
      // No target found - clear the pin position and close the nudge
      pinNudgePosition.value = null
      closeTimerJob.value?.cancel()
      // The close runs as a child of coroutineScope, so this function suspends until
      // closeActiveNudge returns or the job is cancelled.
      closeTimerJob.value = launch {
        engagement.closeActiveNudge()
      }
    } else {
      // Target found - update pin position
      closeTimerJob.value?.cancel()
      // Run the pin position update on the JS context's thread
      val interpreter = engagement.contextManager
      // The action gets both shared states, nudgeSize and pinNudgePosition, so the position can be
      // computed and written back off the caller's coroutine.
      val action = PinViewAction(context, theme, step, targetRect, nudgeSize, pinNudgePosition)
      interpreter.evaluate(action)
    }
  }
}

/*
 * Zero-argument function that returns, by classId, a closeNudge log line, a dismissNudge log line,
 * or, for any other id, the number of steps in the nudge.
 */
package com.amplitude.android.engagement

import com.amplitude.android.engagement.types.Nudge

internal class AmplitudeEngagementImplCloseNudge1(
  private val nudge: Nudge,
  private val classId: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (classId) {
      0 -> "AmplitudeEngagement.sdk[internal]#closeNudge(nudge=${nudge})"
      1 -> "AmplitudeEngagement.sdk[internal]#dismissNudge(nudge=${nudge})"
      else -> nudge.steps.size
    }
  }
}

/*
 * Zero-argument function that, by classId, returns an initialization log message with the API key,
 * creates a DebugOverlayManager for the impl, or posts work to the main thread.
 */
package com.amplitude.android.engagement

import android.os.Handler
import android.os.Looper
import com.amplitude.android.engagement.ui.DebugOverlayManager

internal class AmplitudeEngagementImplAnon1(
  private val impl: AmplitudeEngagementImpl,
  private val classId: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (classId) {
      0 -> "AmplitudeEngagement initialized with API key: ${impl.apiKey}"
      1 -> DebugOverlayManager(impl)
      else -> {
        // Posts AmplitudeEngagementImplLambda1 variant 3 to the main looper and returns Unit at
        // once, without waiting for it to run.
        Handler(Looper.getMainLooper()).post(AmplitudeEngagementImplLambda1(impl, 3))
        Unit
      }
    }
  }
}

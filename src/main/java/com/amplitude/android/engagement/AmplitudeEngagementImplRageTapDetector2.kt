package com.amplitude.android.engagement

import android.os.Handler
import android.os.Looper
import com.amplitude.android.engagement.plugin.ElementTapDetector
import com.amplitude.android.engagement.plugin.InactiveUserDetector
import com.amplitude.android.engagement.plugin.InactiveUserDetectorLambda0
import com.amplitude.android.engagement.plugin.RageTapDetector

/**
 * Creates the rage tap detector, the element tap detector or the inactive user detector,
 * depending on [classId].
 */
internal class AmplitudeEngagementImplRageTapDetector2(
  private val classId: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (classId) {
      0 -> RageTapDetector()
      1 -> ElementTapDetector()
      else -> {
        // The handler and runnable are stored on the detector before posting, so the grace timer
        // is reachable from the detector.
        val detector = InactiveUserDetector()
        val handler = Handler(Looper.getMainLooper())
        detector.gracePeriodHandler = handler
        val runnable = InactiveUserDetectorLambda0(detector, 0)
        detector.gracePeriodRunnable = runnable
        // Start the 60 second grace period
        handler.postDelayed(runnable, 60000L)
        detector
      }
    }
  }
}

/*
 * Logs a PlusAdView analytics event for the Navigation screen, tagged as zoom or screen_dimming,
 * but only while the rider lacks the premium feature.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.runtime.State
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

fun logZoomPlusAdView(hasPremiumFeature: State<Boolean>) {
  // Reads the state's value once at call time, so a later change of access does not log again.
  if (!hasPremiumFeature.value) {
    AnswersUtils.logEvent(
      GeneratedAnalyticsEvent(
        "PlusAdView",
        mapOf(
          "content_id" to StringValue("zoom"),
          "screen_id" to StringValue("Navigation"),
        ),
      ),
    )
  }
}

fun logScreenDimmingPlusAdView(hasPremiumFeature: State<Boolean>) {
  if (!hasPremiumFeature.value) {
    AnswersUtils.logEvent(
      GeneratedAnalyticsEvent(
        "PlusAdView",
        mapOf(
          "content_id" to StringValue("screen_dimming"),
          "screen_id" to StringValue("Navigation"),
        ),
      ),
    )
  }
}

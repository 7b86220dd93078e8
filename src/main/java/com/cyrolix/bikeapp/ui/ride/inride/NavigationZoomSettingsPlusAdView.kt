/*
 * Logs a PlusAdView analytics event for the Navigation screen, tagged with the given content id,
 * only when the feature state is false.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.runtime.State
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

public fun logPlusAdView(contentId: String, hasFeature: State<Boolean>) {
  // The state is read once; when it is true, the call does nothing.
  if (!hasFeature.value) {
    val eventParams1 = mapOf<String, StringValue>("content_id" to StringValue(contentId),
        "screen_id" to StringValue("Navigation"))
    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdView", eventParams1))
  }
}

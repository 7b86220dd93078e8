/*
 * Logs a PlusAdClick analytics event for the locked-plan content on the RouteChoice screen. It
 * does nothing else; the clicked view is ignored.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.view.View

import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvents
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

object PlusAdClickListener : View.OnClickListener {
  override fun onClick(v: View?) {
    AnswersUtils.logEvent(
      AnalyticsEvents.PlusAdClick,
      "screen_id" to "RouteChoice",
      "content_id" to AnalyticsProperties.PlusContentId.LockedPlan
    )
  }
}

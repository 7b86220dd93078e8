/*
 * Opens BecomeHeroActivity from the clicked view's context. It then logs the same PlusAdClick
 * event, with the same screen and content ids, as PlusAdClickListener does.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.view.View

import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvents
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.user.becomehero.BecomeHeroActivity

object BecomeHeroClickListener : View.OnClickListener {
  override fun onClick(v: View) {
    v.context.startActivity(BecomeHeroActivity.buildIntent(v.context))
    AnswersUtils.logEvent(
      AnalyticsEvents.PlusAdClick,
      "screen_id" to "RouteChoice",
      "content_id" to AnalyticsProperties.PlusContentId.LockedPlan
    )
  }
}

/*
 * Runs one of three actions for a NavigationZoomSettingsFragment, chosen by class id. Id 0 returns
 * the fragment's factory, and id 1 dismisses the fragment. Any other id logs a PlusAdClick event
 * and opens the premium purchase screen at the PremiumFeatureBanner placement.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.revenuecat.RevenueCatPaywallPlacement
import kotlin.io.CloseableKt

public class NavigationZoomSettingsLambda(
  public val `$this_NavigationZoomSettingsFragment`: NavigationZoomSettingsFragment,
  public val `$classId`: Int,
) : Function0<Any?> {
  public override fun invoke(): Any? {
    return when (`$classId`) {
      0 -> `$this_NavigationZoomSettingsFragment`.factory
      1 -> {
        // The result of this branch is whatever dismiss() returns.
        `$this_NavigationZoomSettingsFragment`.dismiss()
      }
      else -> {
        val eventParams1 = mapOf<String, StringValue>("content_id" to StringValue("zoom"),
            "screen_id" to StringValue("Navigation"))
        // The click is logged before the paywall opens, tagged with content zoom on the Navigation
        // screen.
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", eventParams1))
        CloseableKt.openPremiumPurchase(`$this_NavigationZoomSettingsFragment`,
            RevenueCatPaywallPlacement.PremiumFeatureBanner)
        // Every id other than 0 or 1, negative ones included, ends here and yields Unit.
        Unit
      }
    }
  }
}

/*
 * Works as a zero-argument callback for one settings fragment: the classId fixed at construction
 * decides, on every invoke, which of the fragment's actions runs.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.revenuecat.RevenueCatPaywallPlacement
import kotlin.io.openPremiumPurchase

// 2 closes the sheet, any other id opens the premium paywall.
internal class AmbientNavigationModeSettingsFragmentActions(private val fragment: AmbientNavigationModeSettingsFragment, private val classId: Int) : () -> Unit {
    override fun invoke() {
        // Any value other than 2, including zero or negatives, falls through to the paywall
        // branch.
        when (classId) {
            2 -> fragment.dismiss()
            else -> {
                // The click is logged before the paywall opens, tagged with screen_dimming content
                // on the Navigation screen.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdClick",
                        mapOf(
                            "content_id" to StringValue("screen_dimming"),
                            "screen_id" to StringValue("Navigation")
                        )
                    )
                )
                fragment.openPremiumPurchase(RevenueCatPaywallPlacement.PremiumFeatureBanner)
            }
        }
    }
}

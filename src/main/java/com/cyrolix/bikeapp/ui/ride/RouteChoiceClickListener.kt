/*
 * Turns a click on the route choice screen into one action, chosen by the fixed byte `kind` given
 * to each instance. Kinds 0 and 4 to 8 pick a map coloring mode. Kind 2 opens the saved plans tab.
 * Kinds 9 to 11 drive the style panel, maximization and up navigation through the fragment's view
 * model. Kinds 1 and 3, and any other value, log an ad click and open the premium purchase screen.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners
import tech.bralafen.navigation.ui.mapadapter.ColoringMode

class RouteChoiceClickListener(private val fragment: RouteChoiceFragment, private val kind: Byte) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind outside 0..11, including a negative byte, falls to the else branch and opens
        // the ad with content id "route_export".
        when (kind.toInt()) {
            0 -> fragment.selectColoringMode(ColoringMode.PEEK)
            1 -> openPlusAd(view, "route_edit")
            2 -> {
                val context = fragment.requireContext()
                val intent = MainActivity.buildPlannerIntent(context, NestedTabsListeners.InnerTab.PLANS_SAVED)
                fragment.startActivity(intent)
            }

            3 -> openPlusAd(view, "route_edit")
            4 -> fragment.selectColoringMode(ColoringMode.IS_MATCH)
            5 -> fragment.selectColoringMode(ColoringMode.TRAFFIC)
            6 -> fragment.selectColoringMode(ColoringMode.SURFACE)
            7 -> fragment.selectColoringMode(ColoringMode.STEEPNESS)
            8 -> fragment.selectColoringMode(ColoringMode.POLLUTION)
            // Toggles by writing back the negation of the panel state's current value.
            9 -> fragment.routeChoiceViewModel.setStylePanelExposed(
                !fragment.routeChoiceViewModel._isStylePanelExposed.value,
            )

            // Always passes false, so this kind only leaves maximization mode and never enters it.
            10 -> fragment.routeChoiceViewModel.toggleMaximizationMode(false)
            11 -> {
                // While editing, up cancels the edit or alerts, and no analytics event is logged.
                if (fragment.routeChoiceViewModel.editModeActive.value) {
                    fragment.cancelEditModeOrAlert()
                } else {
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteChoiceUpClicked", emptyMap()))
                    // If upAction is null, the click only logs the event.
                    fragment.upAction?.invoke()
                }
            }

            else -> openPlusAd(view, "route_export")
        }
    }

    // Logs the Plus ad click and opens the premium purchase screen.
    private fun openPlusAd(view: View, contentId: String) {
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "PlusAdClick",
                mapOf(
                    "content_id" to StringValue(contentId),
                    "screen_id" to StringValue(fragment.screenId),
                ),
            ),
        )
        val context = view.context
        // Both content ids use the same paywall placement, so only the analytics event tells them
        // apart.
        val directions = MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
        val deepLinkIntent = MainActivity.buildOpenMainDirections(context, directions, false)
        fragment.startActivity(deepLinkIntent)
    }
}

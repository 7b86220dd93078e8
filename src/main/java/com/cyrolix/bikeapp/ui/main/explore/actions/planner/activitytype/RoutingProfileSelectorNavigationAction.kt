/*
 * Runs one of two navigation steps from the routing profile selector sheet when called as a
 * no-argument function. The integer passed at construction picks the target, so one class serves
 * both destinations.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import coil.util.bundleOf

import coil3.util.findNavController

import com.facebook.login.PKCEUtil
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.revenuecat.RevenueCatPaywallPlacement

/** Action 0 opens the routing profile info, any other value opens the premium purchase. */
class RoutingProfileSelectorNavigationAction(
  val fragment: RoutingProfileSelectorBottomSheetFragment,
  val action: Int,
) : () -> Unit {
  override fun invoke() {
    // For example, 1 or any negative value takes the else branch.
    when (action) {
      0 -> {
        // This uses the sheet's own nav controller, with an empty argument bundle and no
        // navigation options.
        val controller = fragment.findNavController()
        val bundle = bundleOf()
        controller.navigate(R.id.openRoutingProfileInfo, bundle, null)
      }
      else ->
        PKCEUtil.findFullscreenNavController(fragment)
          .navigate(MainGraphDirections.openPremiumPurchase(RevenueCatPaywallPlacement.PremiumFeatureBanner))
    }
  }
}

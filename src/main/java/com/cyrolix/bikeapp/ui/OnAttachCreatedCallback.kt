/*
 * Picks the navigation step for the premium purchase screen when invoked: the paywall with the
 * args' placement if purchase is allowed, else the Plus status screen or a pop back.
 */
package com.cyrolix.bikeapp.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom

class OnAttachCreatedCallback(
    private val fragment: PremiumPurchaseFragment,
    private val canPurchase: Boolean,
) : () -> Unit {

    override fun invoke() {
        val navController = fragment.findNavController()
        val args = fragment.args
        if (!canPurchase) {
            if (args.openStatusForPlus) {
                navController.safeNavigateFrom(
                    R.id.premiumPurchaseFragment,
                    ActionOnlyNavDirections(R.id.openPlusStatus))
            } else {
                // Neither paywall nor status screen applies here, so the purchase screen is just
                // removed.
                navController.popBackStack()
            }
        } else {
            navController.safeNavigateFrom(
                R.id.premiumPurchaseFragment,
                PremiumPurchaseFragmentDirections.openRevenueCatPaywall(placement = args.placement))
        }
    }
}

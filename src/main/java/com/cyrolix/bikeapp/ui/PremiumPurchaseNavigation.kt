/*
 * Runs as a function object that PremiumPurchaseFragment builds once the purchase flag is known;
 * it reads the fragment's navigation arguments when invoked and performs one navigation action per
 * call.
 */
package com.cyrolix.bikeapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.purchase.PaywallRequest.Standard

// Opens the paywall when a purchase is possible, otherwise the Plus status screen or goes back.
class PremiumPurchaseNavigation(private val fragment: PremiumPurchaseFragment, private val canPurchase: Boolean) : () -> Unit {
    override fun invoke(): Unit {
        val navController = fragment.findNavController() as NavHostController
        if (!canPurchase) {
            if (fragment.args.openStatusForPlus) {
                val directions = PremiumPurchaseFragmentDirections.Companion.openPlusStatus()
                navController.safeNavigateFrom(R.id.premiumPurchaseFragment, directions)
            } else {
                // With no purchase possible and no status request, popping the back stack removes
                // this screen so the user returns to the previous one.
                navController.popBackStack()
            }
        } else {
            // The paywall request takes the placement from this fragment's navigation arguments,
            // plus the fixed value true in Standard.
            val directions = PremiumPurchaseFragmentDirections.Companion.openRevenueCatPaywall(Standard(fragment.args.placement, true))
            navController.safeNavigateFrom(R.id.premiumPurchaseFragment, directions)
        }
    }
}

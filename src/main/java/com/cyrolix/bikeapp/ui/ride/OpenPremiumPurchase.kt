package com.cyrolix.bikeapp.ui.ride

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest

/**
 * Opens the Plus paywall for [placement] from a screen: the main graph's openPremiumPurchase
 * action where the graph has it, else (the ride graph) its RevenueCat paywall destination.
 */
fun Fragment.openPremiumPurchase(placement: PaywallPlacement) {
    val navController = findNavController()
    if (navController.graph.getAction(R.id.openPremiumPurchase) != null) {
        navController.navigate(MainGraphDirections.openPremiumPurchase(placement))
    } else {
        navController.navigate(R.id.revenueCatPaywallNavigation, bundleOf("request" to PaywallRequest.Standard(placement, false)))
    }
}

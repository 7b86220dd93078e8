/*
 * Builds NavDirections for leaving the premium purchase screen. openPlusStatus needs no arguments.
 * openRevenueCatPaywall wraps the given standard request, so navigation carries it as an argument
 * Bundle.
 */
package com.cyrolix.bikeapp.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.purchase.PaywallRequest;

/**
 * Static-member holder for PremiumPurchaseFragmentDirections: the actions leaving the premium
 * purchase screen.
 */
public final class PremiumPurchaseFragmentDirections$Companion {
    public final NavDirections openPlusStatus() {
        // An ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.openPlusStatus);
    }

    public final NavDirections openRevenueCatPaywall(PaywallRequest.Standard request) {
        return new PremiumPurchaseFragmentDirections$OpenRevenueCatPaywall(request);
    }
}

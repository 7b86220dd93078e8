/*
 * A paywall state holding the RevenueCat Offering to present, together with a map of custom
 * variables for it. Two states are equal only when both the offering and the map are equal by
 * equals.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

import com.revenuecat.purchases.Offering;

import java.util.Map;

public final class RevenueCatPaywallState$ReadyToLaunch implements RevenueCatPaywallState {
    public final Offering offering;
    /**
     * This is a raw Map, so the types of its keys and values are not checked here.
     */
    public final Map customVariables;

    public RevenueCatPaywallState$ReadyToLaunch(Offering offering, Map customVariables) {
        this.offering = offering;
        this.customVariables = customVariables;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueCatPaywallState$ReadyToLaunch)) {
            return false;
        }
        RevenueCatPaywallState$ReadyToLaunch revenueCatPaywallState$ReadyToLaunch = (RevenueCatPaywallState$ReadyToLaunch) obj;
        return this.offering.equals(revenueCatPaywallState$ReadyToLaunch.offering) && this.customVariables.equals(revenueCatPaywallState$ReadyToLaunch.customVariables);
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier fold, offering hash times 31 plus map hash; for example,
        // hashes 2 and 5 give 67.
        return this.customVariables.hashCode() + (this.offering.hashCode() * 31);
    }

    public final String toString() {
        return "ReadyToLaunch(offering=" + this.offering + ", customVariables=" + this.customVariables + ")";
    }
}

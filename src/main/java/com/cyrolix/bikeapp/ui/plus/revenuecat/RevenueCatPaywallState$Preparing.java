/*
 * A stateless paywall state for the preparation step, shared through INSTANCE. Because equals
 * accepts any object of this type and hashCode is a fixed constant, all instances compare and hash
 * alike.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public final class RevenueCatPaywallState$Preparing implements RevenueCatPaywallState {
    public static final RevenueCatPaywallState$Preparing INSTANCE = new RevenueCatPaywallState$Preparing();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof RevenueCatPaywallState$Preparing) ? false : true;
    }

    public final int hashCode() {
        return -626672458;
    }

    public final String toString() {
        return "Preparing";
    }
}

/*
 * A stateless paywall state for completion, shared through INSTANCE. Because equals accepts any
 * object of this type and hashCode is a fixed constant, all instances compare and hash alike.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public final class RevenueCatPaywallState$Finished implements RevenueCatPaywallState {
    public static final RevenueCatPaywallState$Finished INSTANCE = new RevenueCatPaywallState$Finished();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof RevenueCatPaywallState$Finished) ? false : true;
    }

    public final int hashCode() {
        return 1555507584;
    }

    public final String toString() {
        return "Finished";
    }
}

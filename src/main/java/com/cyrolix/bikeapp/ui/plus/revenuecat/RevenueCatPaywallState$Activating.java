/*
 * A stateless paywall state for the activation step, shared through INSTANCE. Because equals
 * accepts any object of this type and hashCode returns a fixed constant, separately created
 * instances still compare and hash alike.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public final class RevenueCatPaywallState$Activating implements RevenueCatPaywallState {
    public static final RevenueCatPaywallState$Activating INSTANCE = new RevenueCatPaywallState$Activating();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof RevenueCatPaywallState$Activating) ? false : true;
    }

    public final int hashCode() {
        return 1083367038;
    }

    public final String toString() {
        return "Activating";
    }
}

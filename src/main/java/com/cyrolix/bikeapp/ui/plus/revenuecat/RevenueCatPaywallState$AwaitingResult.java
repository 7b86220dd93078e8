/*
 * A stateless paywall state for waiting on a result, shared through INSTANCE. Because equals
 * accepts any object of this type and hashCode is a fixed constant, all instances compare and hash
 * alike.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public final class RevenueCatPaywallState$AwaitingResult implements RevenueCatPaywallState {
    public static final RevenueCatPaywallState$AwaitingResult INSTANCE = new RevenueCatPaywallState$AwaitingResult();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof RevenueCatPaywallState$AwaitingResult) ? false : true;
    }

    public final int hashCode() {
        return -1480595305;
    }

    public final String toString() {
        return "AwaitingResult";
    }
}

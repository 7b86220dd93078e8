/*
 * A paywall state recording which FailureStage failed. Two Failed values are equal when they hold
 * the same stage constant, compared by reference. The hash comes from the stage alone, so equal
 * values always share a hash.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public final class RevenueCatPaywallState$Failed implements RevenueCatPaywallState {
    public final FailureStage stage;

    public RevenueCatPaywallState$Failed(FailureStage stage) {
        this.stage = stage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueCatPaywallState$Failed)) {
            return false;
        }
        return this.stage == ((RevenueCatPaywallState$Failed) obj).stage;
    }

    public final int hashCode() {
        return this.stage.hashCode();
    }

    public final String toString() {
        return "Failed(stage=" + this.stage + ")";
    }
}

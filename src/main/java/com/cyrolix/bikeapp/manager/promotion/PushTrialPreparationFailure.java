/*
 * Push-trial failure stages, each carrying a snake_case stage key.
 */
package com.cyrolix.bikeapp.manager.promotion;

public enum PushTrialPreparationFailure {
    /**
     * Declaration order matters, because the logger maps each ordinal to a log severity.
     */
    OfferingsUnavailable("offerings_fetch"),
    OfferingMissing("push_trial_offering"),
    PaywallLaunchFailed("paywall_launch");
    
    public final String stage;

    private PushTrialPreparationFailure(String stage) {
        this.stage = stage;
    }
}

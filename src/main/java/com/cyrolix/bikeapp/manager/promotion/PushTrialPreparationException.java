/*
 * Checked exception that records which push-trial stage failed and builds its message from that
 * stage, the failure name and the offering id.
 */
package com.cyrolix.bikeapp.manager.promotion;

public final class PushTrialPreparationException extends Exception {
    public final PushTrialPreparationFailure failure;

    public PushTrialPreparationException(PushTrialPreparationFailure failure, String offeringId, Throwable cause) {
        // Example: PaywallLaunchFailed with offeringId "x" gives "Push trial preparation failed;
        // stage=paywall_launch; cause=PaywallLaunchFailed; offeringId=x". A null offeringId prints
        // as "null".
        super("Push trial preparation failed; stage=" + failure.stage + "; cause=" + failure + "; offeringId=" + offeringId, cause);
        this.failure = failure;
    }
}

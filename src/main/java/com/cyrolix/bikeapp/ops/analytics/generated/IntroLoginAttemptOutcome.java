/*
 * Maps each login attempt result to the lowercase string sent as its analytics property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginAttemptOutcome {
    Success("success"),
    Cancelled("cancelled"),
    Failed("failed");

    public final String propertyValue;

    private IntroLoginAttemptOutcome(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Maps each consent mode to the lowercase string sent as its analytics property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginSessionSummaryConsentMode {
    Checkbox("checkbox"),
    Implicit("implicit");

    public final String propertyValue;

    private IntroLoginSessionSummaryConsentMode(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

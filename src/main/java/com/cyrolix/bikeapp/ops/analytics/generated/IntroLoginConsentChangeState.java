/*
 * Maps each consent change state to the lowercase string sent as its analytics property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginConsentChangeState {
    Accepted("accepted"),
    Unaccepted("unaccepted");

    public final String propertyValue;

    private IntroLoginConsentChangeState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

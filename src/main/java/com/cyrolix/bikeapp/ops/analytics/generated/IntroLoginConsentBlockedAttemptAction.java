/*
 * Maps each action taken while consent blocked login to its snake_case property string, e.g.
 * OtherMethods becomes "other_methods".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginConsentBlockedAttemptAction {
    Google("google"),
    Facebook("facebook"),
    Email("email"),
    Appleid("appleid"),
    Anonymous("anonymous"),
    OtherMethods("other_methods"),
    Unknown("unknown");

    public final String propertyValue;

    private IntroLoginConsentBlockedAttemptAction(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

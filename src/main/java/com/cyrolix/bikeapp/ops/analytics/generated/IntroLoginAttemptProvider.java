/*
 * Maps each login provider to the lowercase string sent as its property value; Appleid sends
 * "appleid", with no separator.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginAttemptProvider {
    Google("google"),
    Facebook("facebook"),
    Email("email"),
    Appleid("appleid"),
    Anonymous("anonymous"),
    Unknown("unknown");

    public final String propertyValue;

    private IntroLoginAttemptProvider(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Maps six constants to strings; five are lowercase, while Unknown keeps "Unknown", matching its
 * constant name exactly.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum SignInFailureProvider {
    Google("google"),
    Facebook("facebook"),
    Email("email"),
    Appleid("appleid"),
    Anonymous("anonymous"),
    Unknown("Unknown");

    public final String propertyValue;

    SignInFailureProvider(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

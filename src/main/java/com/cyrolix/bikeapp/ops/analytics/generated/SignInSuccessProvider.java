/*
 * Repeats SignInFailureProvider's six pairs, including capitalised "Unknown", as a separate type
 * that cannot stand in for it.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum SignInSuccessProvider {
    Google("google"),
    Facebook("facebook"),
    Email("email"),
    Appleid("appleid"),
    Anonymous("anonymous"),
    Unknown("Unknown");

    public final String propertyValue;

    SignInSuccessProvider(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

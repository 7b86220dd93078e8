/*
 * Maps the chosen first-ride intent to the lowercase string sent as its analytics property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroPlanFirstRideIntentSelectIntent {
    Loop("loop"),
    Direct("direct");

    public final String propertyValue;

    private IntroPlanFirstRideIntentSelectIntent(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

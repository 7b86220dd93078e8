/*
 * Maps how the first-ride destination was picked to the lowercase string sent as its property
 * value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroPlanFirstRideDestinationConfirmDestinationSource {
    Map("map"),
    Search("search");

    public final String propertyValue;

    private IntroPlanFirstRideDestinationConfirmDestinationSource(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

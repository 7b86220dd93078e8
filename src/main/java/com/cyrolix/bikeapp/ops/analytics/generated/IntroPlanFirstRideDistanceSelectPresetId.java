/*
 * Maps each distance preset for the first ride to the lowercase string sent as its property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroPlanFirstRideDistanceSelectPresetId {
    Short("short"),
    Medium("medium"),
    Long("long");

    public final String propertyValue;

    private IntroPlanFirstRideDistanceSelectPresetId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

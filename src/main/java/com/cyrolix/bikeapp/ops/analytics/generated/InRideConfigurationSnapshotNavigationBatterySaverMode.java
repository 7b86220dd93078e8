/*
 * Generated navigation battery saver modes for the in-ride snapshot, each with its snake_case
 * analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotNavigationBatterySaverMode {
    StandardMap("standard_map"),
    LiteMap("lite_map"),
    MapSwitching("map_switching"),
    /**
     * Null sends the literal text "null", a real string rather than a Java null.
     */
    Null("null");

    public final String propertyValue;

    InRideConfigurationSnapshotNavigationBatterySaverMode(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

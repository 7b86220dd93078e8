/*
 * Generated tracking battery saver map states for the in-ride snapshot, each with its lowercase
 * analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotTrackingBatterySaverMap {
    Active("active"),
    Inactive("inactive"),
    /**
     * Null sends the text "null", not a Java null.
     */
    Null("null");

    public final String propertyValue;

    InRideConfigurationSnapshotTrackingBatterySaverMap(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Generated map styles for the in-ride configuration snapshot, each with its lowercase analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotMapStyle {
    Surface("surface"),
    Satellite("satellite");

    public final String propertyValue;

    InRideConfigurationSnapshotMapStyle(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

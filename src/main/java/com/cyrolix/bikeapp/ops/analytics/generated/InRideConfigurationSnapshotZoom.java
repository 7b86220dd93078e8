/*
 * Generated zoom levels for the in-ride configuration snapshot, each with its lowercase analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotZoom {
    Close("close"),
    Medium("medium"),
    Distant("distant");

    public final String propertyValue;

    InRideConfigurationSnapshotZoom(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Generated pitch states for the in-ride configuration snapshot, each with its lowercase analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotPitch {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    InRideConfigurationSnapshotPitch(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

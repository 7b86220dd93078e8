/*
 * Generated coloring values for the in-ride configuration snapshot. Each constant carries its
 * snake_case string. The set matches the navigation coloring ids plus "contrast".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotColoring {
    Default("default"),
    IsMatch("is_match"),
    Peek("peek"),
    Traffic("traffic"),
    Surface("surface"),
    Steepness("steepness"),
    AirPollution("air_pollution"),
    Contrast("contrast");

    public final String propertyValue;

    InRideConfigurationSnapshotColoring(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

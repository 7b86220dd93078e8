/*
 * Generated coloring ids for navigation, each carrying the snake_case string sent as its analytics
 * value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum NavigationColoringSelectedContentId {
    Default("default"),
    IsMatch("is_match"),
    Peek("peek"),
    Traffic("traffic"),
    Surface("surface"),
    Steepness("steepness"),
    AirPollution("air_pollution");

    public final String propertyValue;

    NavigationColoringSelectedContentId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

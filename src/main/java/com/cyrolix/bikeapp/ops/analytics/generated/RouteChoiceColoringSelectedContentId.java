/*
 * Gives each of six constants a fixed snake_case string; valueOf expects the constant name, such
 * as AirPollution, not "air_pollution".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteChoiceColoringSelectedContentId {
    IsMatch("is_match"),
    Peek("peek"),
    Traffic("traffic"),
    Surface("surface"),
    Steepness("steepness"),
    AirPollution("air_pollution");

    public final String propertyValue;

    RouteChoiceColoringSelectedContentId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

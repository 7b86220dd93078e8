/*
 * Action identifiers for analytics parameters; getValue returns each constant's snake_case string,
 * so RoundTrip gives round_trip.
 */
package com.cyrolix.bikeapp.ops.analytics;

public enum AnalyticsProperties$Actions implements AnalyticsParamValue {
    RoundTrip("round_trip"),
    Route("route"),
    SavedPlans("saved_plans");

    public final String value;

    AnalyticsProperties$Actions(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}

/*
 * Routing and tracking tab values; Tracking has the same string as Targets.Tracking.
 */
package com.cyrolix.bikeapp.ops.analytics;

public enum AnalyticsProperties$Tabs implements AnalyticsParamValue {
    Routing("routing"),
    Tracking("tracking");

    public final String value;

    AnalyticsProperties$Tabs(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}

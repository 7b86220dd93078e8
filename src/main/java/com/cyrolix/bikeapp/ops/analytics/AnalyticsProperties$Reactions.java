package com.cyrolix.bikeapp.ops.analytics;

/**
 * Two reaction values, target and dismiss, each exposing its lowercase string through getValue as
 * an analytics parameter value.
 */
public enum AnalyticsProperties$Reactions implements AnalyticsParamValue {
    Target("target"),
    Dismiss("dismiss");

    public final String value;

    AnalyticsProperties$Reactions(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}

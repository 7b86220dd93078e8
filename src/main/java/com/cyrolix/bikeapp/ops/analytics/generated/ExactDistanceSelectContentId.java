/*
 * Generated distance choices short, medium and long, each with its lowercase analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum ExactDistanceSelectContentId {
    Short("short"),
    Medium("medium"),
    Long("long");

    public final String propertyValue;

    ExactDistanceSelectContentId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

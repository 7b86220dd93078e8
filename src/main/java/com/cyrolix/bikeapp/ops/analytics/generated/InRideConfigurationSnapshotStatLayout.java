/*
 * Generated stat layouts for the in-ride configuration snapshot, each with its snake_case
 * analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotStatLayout {
    ZeroStats("zero_stats"),
    SingleLarge("single_large"),
    TwoHorizontal("two_horizontal"),
    TwoVertical("two_vertical"),
    OnePlusTwo("one_plus_two"),
    TwoByTwo("two_by_two"),
    /**
     * Null is a real constant whose value is the text "null".
     */
    Null("null");

    public final String propertyValue;

    InRideConfigurationSnapshotStatLayout(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

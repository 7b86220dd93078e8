/*
 * Generated set of stat layouts for the battery saver layout choice. Each constant carries its
 * snake_case analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum BatterySaverLayoutSelectLayout {
    /**
     * ZeroStats is an ordinary constant with its own value, "zero_stats".
     */
    ZeroStats("zero_stats"),
    SingleLarge("single_large"),
    TwoHorizontal("two_horizontal"),
    TwoVertical("two_vertical"),
    OnePlusTwo("one_plus_two"),
    TwoByTwo("two_by_two");

    public final String propertyValue;

    BatterySaverLayoutSelectLayout(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

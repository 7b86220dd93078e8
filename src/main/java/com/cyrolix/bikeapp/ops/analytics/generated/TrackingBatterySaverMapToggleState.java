/*
 * Maps two constants, Active and Inactive, to "active" and "inactive" through propertyValue.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum TrackingBatterySaverMapToggleState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    TrackingBatterySaverMapToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Generated navigation tilt toggle states, each carrying its lowercase analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum NavigationTiltToggleState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    NavigationTiltToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Generated set of air pollution toggle states. Each constant carries the lowercase string sent as
 * its analytics value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum AirPollutionToggleState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    AirPollutionToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Generated checkbox states for the intro policy click, each with its lowercase analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroPolicyCheckboxClickState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    IntroPolicyCheckboxClickState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Generated layer group toggle states, each carrying its lowercase analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum LayerGroupToggleState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    LayerGroupToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

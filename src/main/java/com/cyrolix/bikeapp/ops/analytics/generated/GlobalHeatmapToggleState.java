/*
 * Generated global heatmap toggle states, each carrying its lowercase analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum GlobalHeatmapToggleState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    GlobalHeatmapToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

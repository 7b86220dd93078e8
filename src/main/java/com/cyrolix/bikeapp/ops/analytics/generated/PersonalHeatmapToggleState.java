/*
 * Generated personal heatmap toggle states, each carrying its lowercase analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum PersonalHeatmapToggleState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    PersonalHeatmapToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Generated battery saver toggle states, each carrying the snake_case string sent as its analytics
 * value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum BatterySaverToggleState {
    StandardMap("standard_map"),
    LiteMinimap("lite_minimap"),
    MapSwitching("map_switching");

    public final String propertyValue;

    BatterySaverToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

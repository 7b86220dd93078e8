/*
 * Registers the map plugin under a fixed id, looks it up by that same id, and builds the per-hour
 * tileset address.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.Plugin;
import com.cyrolix.bikeapp.preferences.HourInDay;

import kotlin.text.StringsKt;

public final class AirPollutionLayer$Companion {
    public static void addAirPollution(MapView mapView) {
        mapView.createPlugin(new Plugin.Custom("air-pollution-plugin", new AirPollutionLayer()));
    }

    public static AirPollutionLayer getAirPollution(MapView mapView) {
        return (AirPollutionLayer) mapView.getPlugin("air-pollution-plugin");
    }

    // Hour window of the tileset, zero-padded, in UTC
    public static String getSourceValue(HourInDay hourInDay) {
        // Example: hour 7 gives the prefix followed by "07", "08" and "UTC"; hour 23 ends in
        // "2324UTC" because the end hour is not wrapped.
        return "mapbox://exampleuser.example"
                + 
                StringsKt.padStart(String.valueOf(hourInDay.value), 2, '0')
                +                 StringsKt.padStart(String.valueOf(hourInDay.value + 1), 2, '0') + "UTC";
    }
}

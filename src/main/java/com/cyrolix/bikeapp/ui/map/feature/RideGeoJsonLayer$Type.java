/*
 * Selects which colour expression RideGeoJsonLayer.add assigns to the ride line, with one
 * expression per constant.
 */
package com.cyrolix.bikeapp.ui.map.feature;

public enum RideGeoJsonLayer$Type {
    DEFAULT,
    STRESS,
    SURFACE,
    SLOPE,
    SPEED,
    AIR_POLLUTION;

    RideGeoJsonLayer$Type() {
    }
}

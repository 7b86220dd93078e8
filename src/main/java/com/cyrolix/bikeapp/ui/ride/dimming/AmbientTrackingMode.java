/*
 * Two mode values, StandardMap and Speed, carrying no fields or behavior.
 */
package com.cyrolix.bikeapp.ui.ride.dimming;

public enum AmbientTrackingMode {
    StandardMap,
    Speed
}

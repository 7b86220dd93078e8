/*
 * The two modes that the ambient layout settings screen receives as its defaultSelection argument.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings;

public enum AmbientRideMode {
    NAVIGATION,
    TRACKING;
}

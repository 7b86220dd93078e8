/*
 * Generated ride types for the battery saver stat choice, each with its lowercase analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum BatterySaverStatSelectRideType {
    Navigation("navigation"),
    Tracking("tracking");

    public final String propertyValue;

    BatterySaverStatSelectRideType(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

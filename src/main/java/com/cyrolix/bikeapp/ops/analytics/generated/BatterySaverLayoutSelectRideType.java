/*
 * Generated ride types for the battery saver layout choice, each with its lowercase analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum BatterySaverLayoutSelectRideType {
    Navigation("navigation"),
    Tracking("tracking");

    public final String propertyValue;

    BatterySaverLayoutSelectRideType(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

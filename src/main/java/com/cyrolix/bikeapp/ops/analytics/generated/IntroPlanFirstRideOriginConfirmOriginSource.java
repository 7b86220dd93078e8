/*
 * Maps how the first-ride origin was confirmed to its snake_case property string, e.g. MyLocation
 * becomes "my_location".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroPlanFirstRideOriginConfirmOriginSource {
    SuggestedOrigin("suggested_origin"),
    MapChanged("map_changed"),
    MyLocation("my_location");

    public final String propertyValue;

    private IntroPlanFirstRideOriginConfirmOriginSource(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

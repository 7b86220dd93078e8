/*
 * Maps nine constants to strings identical to their names, so here propertyValue and name() agree,
 * unlike the snake_case enums beside it.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteSearchResponseReceiveSourceId {
    PlannerFragment("PlannerFragment"),
    RideAgain("RideAgain"),
    GpxImport("GpxImport"),
    PredefinedTrip("PredefinedTrip"),
    LocationDeepLink("LocationDeepLink"),
    MapObject("MapObject"),
    SaferRoute("SaferRoute"),
    SelectedPlaceMenu("SelectedPlaceMenu"),
    Unknown("Unknown");

    public final String propertyValue;

    RouteSearchResponseReceiveSourceId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

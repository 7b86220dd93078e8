/*
 * Maps each entry point that starts a route search to the string sent as its property value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteSearchStartSourceId {
    PlannerFragment("PlannerFragment"),
    RideAgain("RideAgain"),
    GpxImport("GpxImport"),
    PredefinedTrip("PredefinedTrip"),
    LocationDeepLink("LocationDeepLink"),
    MapObject("MapObject"),
    SaferRoute("SaferRoute"),
    SelectedPlaceMenu("SelectedPlaceMenu"),
    OnboardingPlanFirstRide("OnboardingPlanFirstRide"),
    Unknown("Unknown");

    /**
     * Unlike the sibling enums, these strings keep the PascalCase constant names, e.g. "GpxImport"
     * rather than "gpx_import", so they equal name().
     */
    public final String propertyValue;

    private RouteSearchStartSourceId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

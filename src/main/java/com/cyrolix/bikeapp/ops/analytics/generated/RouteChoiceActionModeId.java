/*
 * Maps each route choice mode to its snake_case property string, e.g. PlannedRidePreview becomes
 * "planned_ride_preview".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteChoiceActionModeId {
    Default("default"),
    PlannedRidePreview("planned_ride_preview"),
    MapMatched("map_matched"),
    RouteEditOnly("route_edit_only"),
    DetourSelection("detour_selection"),
    Chat("chat");

    public final String propertyValue;

    private RouteChoiceActionModeId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

/*
 * Maps ten constants to snake_case strings. Declaration order sets ordinal() and values() order,
 * so reordering constants changes those but leaves each propertyValue, such as
 * "tour_prolongated_waypoint", as is.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteSearchStartRouteType {
    Direct("direct"),
    DirectProlongated("direct_prolongated"),
    DirectProlongatedWaypoint("direct_prolongated_waypoint"),
    DirectWaypoint("direct_waypoint"),
    TourProlongatedWaypoint("tour_prolongated_waypoint"),
    TourProlongated("tour_prolongated"),
    TourWaypoint("tour_waypoint"),
    Tour("tour"),
    Import("import"),
    DirectTrip("direct_trip");

    public final String propertyValue;

    RouteSearchStartRouteType(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}

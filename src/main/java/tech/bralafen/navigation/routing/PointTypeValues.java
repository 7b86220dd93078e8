/*
 * Roles a point on a route can take, from origin to manoeuvre.
 */
package tech.bralafen.navigation.routing;

public enum PointTypeValues {
    ORIGIN,
    DESTINATION,
    WAYPOINT,
    WARNING,
    MANOEUVRE,
}

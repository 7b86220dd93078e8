/*
 * Transport modes a route leg can use, including WALK, unlike TransportMode.
 */
package tech.bralafen.navigation.routing;

public enum LegTransportModeValues {
    BIKE,
    WALK,
    SHARED_BIKE,
    PUBLIC_TRANSPORT,
}

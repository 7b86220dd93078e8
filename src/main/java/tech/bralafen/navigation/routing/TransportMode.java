/*
 * Transport modes for a trip; unlike LegTransportModeValues, it has no WALK.
 */
package tech.bralafen.navigation.routing;

public enum TransportMode {
    BIKE,
    SHARED_BIKE,
    PUBLIC_TRANSPORT,
}

/*
 * Kinds of warning a route point can carry, with WARNING as the general case.
 */
package tech.bralafen.navigation.routing;

public enum WarningTypeValues {
    WARNING,
    STEPS,
    HIGH_STRESS,
    STEEP_UPHILL,
    FOOTWAY,
    CROSSING,
    NO_ENTRY,
}

/*
 * Holds the two transition durations a navigation session can vary, beside fixed distance
 * thresholds shared by every instance. Because the thresholds are static, equality looks only at
 * the two durations. toString and hashCode still fold the constants in, and since those are
 * identical everywhere, equal configs still hash alike.
 */
package tech.bralafen.navigation.base.navigation;

import kotlin.time.Duration;

public final class NavigationConfig {
    public static final double SNAP_TO_ROUTE_DISTANCE = 16.0d;
    public static final int SNAP_TO_ROUTE_MINIMUM_MATCHES = 3;
    public static final double RETURN_TO_ROUTE_DISTANCE = 35.0d;
    public static final double REROUTE_DISTANCE = 80.0d;
    public static final double DESTINATION_DETECTION_DISTANCE = 30.0d;
    /**
     * Private, yet still printed by toString and mixed into hashCode.
     */
    private static final double MANOEUVRE_NOW_DISTANCE = 20.0d;
    private static final double MANOEUVRE_NEAR_DISTANCE = 200.0d;

    /**
     * These hold kotlin.time.Duration values (boxed, as Java sees them).
     */
    public final Duration cameraTransition;
    /**
     * Both durations must be non-null, because equals and hashCode call methods on them directly.
     */
    public final Duration markerTransition;

    public NavigationConfig(Duration cameraTransition, Duration markerTransition) {
        this.cameraTransition = cameraTransition;
        this.markerTransition = markerTransition;
    }

    public final String toString() {
        return "NavigationConfig(snapToRouteDistance=" + SNAP_TO_ROUTE_DISTANCE + ", snapToRouteMinimumMatches=" + SNAP_TO_ROUTE_MINIMUM_MATCHES + ", returnToRouteDistance=" + RETURN_TO_ROUTE_DISTANCE + ", rerouteDistance=" + REROUTE_DISTANCE + ", destinationDetectionDistance=" + DESTINATION_DETECTION_DISTANCE + ", manoeuvreNowDistance=" + MANOEUVRE_NOW_DISTANCE + ", manoeuvreNearDistance=" + MANOEUVRE_NEAR_DISTANCE + ", cameraTransition=" + this.cameraTransition + ", markerTransition=" + this.markerTransition + ')';
    }

    public final int hashCode() {
        // Each constant adds the same amount for every instance, so only the two durations make
        // hashes differ.
        return (((((((((((((((Double.hashCode(SNAP_TO_ROUTE_DISTANCE) * 31) + Integer.hashCode(SNAP_TO_ROUTE_MINIMUM_MATCHES)) * 31) + Double.hashCode(RETURN_TO_ROUTE_DISTANCE)) * 31) + Double.hashCode(REROUTE_DISTANCE)) * 31) + Double.hashCode(DESTINATION_DETECTION_DISTANCE)) * 31) + Double.hashCode(MANOEUVRE_NOW_DISTANCE)) * 31) + Double.hashCode(MANOEUVRE_NEAR_DISTANCE)) * 31) + this.cameraTransition.hashCode()) * 31) + this.markerTransition.hashCode();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigationConfig)) {
            return false;
        }
        NavigationConfig navigationConfig = (NavigationConfig) other;
        // Durations are compared by value through Duration.equals, not by identity of the boxed
        // objects.
        return this.cameraTransition.equals(navigationConfig.cameraTransition) && this.markerTransition.equals(navigationConfig.markerTransition);
    }
}

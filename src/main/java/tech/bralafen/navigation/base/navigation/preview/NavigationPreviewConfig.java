/*
 * Settings for a preview playback of a route: a speed multiplier plus four durations. The
 * durations are stored as raw kotlin.time.Duration longs, so toString and equals go through
 * Duration's static helpers rather than treating them as plain numbers. RoutePlanPreviewTimeline
 * wraps the two transition values back into Duration objects for the marker and camera events it
 * builds.
 */
package tech.bralafen.navigation.base.navigation.preview;

import kotlin.time.Duration;

public final class NavigationPreviewConfig {
    public final double speedMultiplier;
    /**
     * This is the raw Duration encoding, not a millisecond count, so convert through Duration
     * before doing arithmetic on these four fields.
     */
    public final long tickInterval;
    public final long maxDuration;
    public final long markerTransition;
    public final long cameraTransition;

    public NavigationPreviewConfig(double speedMultiplier, long tickInterval, long maxDuration, long markerTransition, long cameraTransition) {
        this.speedMultiplier = speedMultiplier;
        this.tickInterval = tickInterval;
        this.maxDuration = maxDuration;
        this.markerTransition = markerTransition;
        this.cameraTransition = cameraTransition;
    }

    public final int hashCode() {
        return (((((((Double.hashCode(this.speedMultiplier) * 31) + Long.hashCode(this.tickInterval)) * 31) + Long.hashCode(this.maxDuration)) * 31) + Long.hashCode(this.markerTransition)) * 31) + Long.hashCode(this.cameraTransition);
    }

    public final String toString() {
        return "NavigationPreviewConfig(speedMultiplier=" + this.speedMultiplier + ", tickInterval=" + Duration.toString_impl(this.tickInterval) + ", maxDuration=" + Duration.toString_impl(this.maxDuration) + ", markerTransition=" + Duration.toString_impl(this.markerTransition) + ", cameraTransition=" + Duration.toString_impl(this.cameraTransition) + ')';
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigationPreviewConfig)) {
            return false;
        }
        NavigationPreviewConfig navigationPreviewConfig = (NavigationPreviewConfig) other;
        // Double.compare makes a NaN multiplier equal to itself and 0.0 differ from -0.0.
        return Double.compare(this.speedMultiplier, navigationPreviewConfig.speedMultiplier) == 0 && Duration.equals_impl0(this.tickInterval, navigationPreviewConfig.tickInterval) && Duration.equals_impl0(this.maxDuration, navigationPreviewConfig.maxDuration) && Duration.equals_impl0(this.markerTransition, navigationPreviewConfig.markerTransition) && Duration.equals_impl0(this.cameraTransition, navigationPreviewConfig.cameraTransition);
    }
}

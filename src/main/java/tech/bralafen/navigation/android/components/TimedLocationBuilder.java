/*
 * Converts an Android Location into a TimedLocation by copying the coordinates, a timestamp that a
 * caller may override, and each optional reading, which becomes null when the Location reports it
 * absent. On API 26 and above the three extra accuracy fields come from Location accessors, and
 * below that from named keys in the extras bundle. The online quality score is always read from
 * extras and defaults to 0. createLocation is static and reads no instance state, so the epoch
 * field plays no part in it.
 */
package tech.bralafen.navigation.android.components;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;


import java.util.concurrent.TimeUnit;

import tech.bralafen.navigation.base.TimedLocation;

public final class TimedLocationBuilder {

    /**
     * Seven days in milliseconds: 7 * 86,400,000 = 604,800,000.
     */
    public static final long WEEK = TimeUnit.DAYS.toMillis(7);
    /**
     * 36,525 days, i.e. 100 years of 365.25 days, expressed in milliseconds.
     */
    public static final long APPROX_CENTURY = TimeUnit.DAYS.toMillis(1) * 36525;
    /**
     * 1024 weeks, i.e. 7168 days: 604,800,000 * 1024 = 619,315,200,000 ms.
     */
    public static final long ROLLOVER_DURATION = WEEK * 1024;

    /**
     * Public and mutable, and null until a caller assigns it.
     */
    public TimedLocationBuilder$Epoch epoch;

    public static TimedLocation createLocation(Location location, Long overrideTimestamp) {

        final double lat = location.getLatitude();
        final double lon = location.getLongitude();

        // A non-null override replaces the fix time from getTime. The Long is unboxed only in that
        // branch.
        final long ts = overrideTimestamp != null ? overrideTimestamp : location.getTime();

        // The int cast truncates toward zero, so 12.9 m becomes 12 and -3.7 m becomes -3.
        final Integer altitude = location.hasAltitude()
                ? (int) location.getAltitude()
                : null;

        final Float velocity = location.hasSpeed()
                ? location.getSpeed()
                : null;

        final Float heading = location.hasBearing()
                ? location.getBearing()
                : null;

        final Float accuracy = location.hasAccuracy()
                ? location.getAccuracy()
                : null;

        // Before API 26 the accuracy values are read from the location's extras bundle
        final int sdk = Build.VERSION.SDK_INT;

        // Presence is decided apart from the value, so an absent reading becomes null instead of
        // 0.
        final boolean hasVerticalAccuracy;
        if (sdk >= 26) {
            hasVerticalAccuracy = location.hasVerticalAccuracy();
        } else {
            final Bundle extras = location.getExtras();
            hasVerticalAccuracy = extras != null && extras.containsKey("verticalAccuracy");
        }
        final Float verticalAccuracy;
        if (hasVerticalAccuracy) {
            if (sdk >= 26) {
                verticalAccuracy = location.getVerticalAccuracyMeters();
            } else {
                final Bundle extras = location.getExtras();
                // Presence was already confirmed, so the 0.0F fallbacks apply only if extras is
                // now null or the key holds no float.
                verticalAccuracy = extras == null ? 0.0F : extras.getFloat("verticalAccuracy", 0.0F);
            }
        } else {
            verticalAccuracy = null;
        }

        // Same two-step pattern as for vertical accuracy, here for bearing accuracy in degrees
        // under the bearingAccuracy key.
        final boolean hasHeadingAccuracy;
        if (sdk >= 26) {
            hasHeadingAccuracy = location.hasBearingAccuracy();
        } else {
            final Bundle extras = location.getExtras();
            hasHeadingAccuracy = extras != null && extras.containsKey("bearingAccuracy");
        }
        final Float headingAccuracy;
        if (hasHeadingAccuracy) {
            if (sdk >= 26) {
                headingAccuracy = location.getBearingAccuracyDegrees();
            } else {
                final Bundle extras = location.getExtras();
                headingAccuracy = extras == null ? 0.0F : extras.getFloat("bearingAccuracy", 0.0F);
            }
        } else {
            headingAccuracy = null;
        }

        // Same pattern again, here for speed accuracy in metres per second under the speedAccuracy
        // key.
        final boolean hasVelocityAccuracy;
        if (sdk >= 26) {
            hasVelocityAccuracy = location.hasSpeedAccuracy();
        } else {
            final Bundle extras = location.getExtras();
            hasVelocityAccuracy = extras != null && extras.containsKey("speedAccuracy");
        }
        final Float velocityAccuracy;
        if (hasVelocityAccuracy) {
            if (sdk >= 26) {
                velocityAccuracy = location.getSpeedAccuracyMetersPerSecond();
            } else {
                final Bundle extras = location.getExtras();
                velocityAccuracy = extras == null ? 0.0F : extras.getFloat("speedAccuracy", 0.0F);
            }
        } else {
            velocityAccuracy = null;
        }

        final Bundle extras = location.getExtras();
        // Unlike the accuracy fields, this value is never null: a missing bundle or key gives 0 on
        // every API level.
        final int onlineQuality = extras != null ? extras.getInt("onlineQuality", 0) : 0;

        // The eleven values are passed by position, and several share type Float, so a swapped
        // order would still compile.
        return new TimedLocation(lat, lon, ts, altitude, velocity, heading, accuracy, verticalAccuracy, headingAccuracy, velocityAccuracy, onlineQuality);
    }
}

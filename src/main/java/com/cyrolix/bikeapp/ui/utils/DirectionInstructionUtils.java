/*
 * Turns raw route numbers into display values. It covers metric and imperial distances, durations
 * at several granularities, rounded distances for turn instructions, resources per transport mode,
 * and a calorie figure. Negative inputs give a dash with a unit instead of a number. Decimal
 * output uses the default locale, so the separator follows the device.
 */
package com.cyrolix.bikeapp.ui.utils;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.backend.routing.plan.TransportMode;
import tech.bralafen.navigation.android.utils.ValueAndUnit;

import java.util.Locale;

public final class DirectionInstructionUtils {
    public static ValueAndUnit getDistanceStringWithUnitImperial(int meters) {
        if (meters < 0) {
            return new ValueAndUnit("–", "mi");
        }
        // Below a tenth of a mile the value is shown in feet, rounded up: 100 m gives 329 ft.
        if (((double) meters) < 160.9344d) {
            double METERS_IN_ONE_FOOT = 0.3048d;
            return new ValueAndUnit(String.valueOf((int) Math.ceil(meters / METERS_IN_ONE_FOOT)), "ft");
        }
        double miles = ((double) meters) / 1609.344d;
        // Under 100 miles, one decimal is kept by truncation, not rounding: 5000 m is 3.106 mi and
        // shows as 3.1. From 100 miles up, whole miles are shown, also truncated.
        if (miles < 100.0d) {
            return new ValueAndUnit(String.format(Locale.getDefault(), "%.1f", new Object[]{Double.valueOf(((int) (miles * 10.0d)) / 10.0d)}), "mi");
        }
        return new ValueAndUnit(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf((int) miles)}), "mi");
    }

    public static ValueAndUnit getDistanceStringWithUnitMetric(int meters) {
        if (meters < 0) {
            return new ValueAndUnit("–", "m");
        }
        // Below 1000, whole meters are shown. Under 100 km, one decimal is kept by truncation:
        // 1999 m gives 19 tenths and shows as 1.9 km. Beyond that, whole kilometers are shown,
        // truncated.
        if (meters < 1000) {
            return new ValueAndUnit(String.valueOf(meters), "m");
        }
        if (meters < 100000) {
            return new ValueAndUnit(String.format(Locale.getDefault(), "%.1f", new Object[]{Double.valueOf(((int) (((double) meters) / 100.0d)) / 10.0d)}), "km");
        }
        return new ValueAndUnit(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf((int) (((double) meters) / 1000.0d))}), "km");
    }

    /**
     * 45 gives 45 s, 150 gives 2 min, 3600 gives 1 h, and 3725 gives 1 h 2 min. Leftover seconds
     * are always dropped.
     */
    public static String getDurationStringUpToHoursWithMinutes(int seconds) {
        if (seconds < 0) {
            return "– min";
        }
        if (seconds < 60) {
            return seconds + " s";
        }
        int minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + " min";
        }
        int minutesUnder60 = minutes % 60;
        if (minutesUnder60 == 0) {
            return (minutes / 60) + " h";
        }
        return (minutes / 60) + " h " + minutesUnder60 + " min";
    }

    public static ValueAndUnit getDurationStringWithUnitUpToHours(int seconds) {
        if (seconds < 0) {
            return new ValueAndUnit("–", "s");
        }
        if (seconds < 60) {
            return new ValueAndUnit(String.valueOf(seconds), "s");
        }
        int minutes = seconds / 60;
        if (minutes < 60) {
            return new ValueAndUnit(String.valueOf(minutes), "min");
        }
        // Hours are truncated, so 7199 seconds shows as 1 h.
        return new ValueAndUnit(String.valueOf(minutes / 60), "h");
    }

    public static ValueAndUnit getDurationStringWithUnitUpToMinutes(int seconds) {
        if (seconds < 0) {
            return new ValueAndUnit("–", "s");
        }
        if (seconds < 60) {
            return new ValueAndUnit(String.valueOf(seconds), "s");
        }
        // This variant has no hour unit, so 7200 seconds shows as 120 min.
        return new ValueAndUnit(String.valueOf(seconds / 60), "min");
    }

    public static int getInstructionDistanceMetric(int meters) {
        // Rounds to the nearest 5 below 10 m and to the nearest 10 otherwise. For example, 7 gives
        // 5, 8 gives 10 and 24 gives 20; halves round up through Math.round.
        int roundTo = meters < 10 ? 5 : 10;
        return ((int) Math.round(((double) meters) / ((double) roundTo))) * roundTo;
    }

    public static int getInstructionDistanceImperial(int meters) {
        double METERS_IN_ONE_FOOT = 0.3048d;
        // Meters are converted to feet, rounded up, before the step is chosen, so the threshold is
        // 30 ft. For example, 5 m is 17 ft and becomes 15, and 20 m is 66 ft and becomes 70.
        int feet = (int) Math.ceil(((double) meters) / METERS_IN_ONE_FOOT);
        int roundTo = feet < 30 ? 5 : 10;
        return ((int) Math.round(((double) feet) / ((double) roundTo))) * roundTo;
    }

    public static int getModeNameRes(TransportMode mode) {
        // Null and any mode not listed below fall back to the generic other label.
        if (mode == null) {
            return R.string.pt_mode_other;
        }
        switch (mode) {
            case BUS:
                return R.string.pt_mode_bus;
            case CAR:
                return R.string.mode_car;
            case TAXI:
                return R.string.mode_taxi;
            case BIKE:
                return R.string.bike;
            case WALK:
                return R.string.label_walk;
            case TRAM:
                return R.string.pt_mode_tram;
            case TROLLEYBUS:
                return R.string.pt_mode_trolleybus;
            case SHARED_BIKE:
                return R.string.bike_sharing;
            case FERRY:
                return R.string.pt_mode_ferry;
            case METRO:
                return R.string.pt_mode_underground;
            case TRAIN:
                return R.string.pt_mode_train;
            default:
                return R.string.pt_mode_other;
        }
    }

    public static int getModeDrawableRes(TransportMode mode) {
        // Null and unlisted modes get the help icon, the same fallback that getModeNameRes uses
        // for labels.
        if (mode == null) {
            return R.drawable.help_box_24;
        }
        switch (mode) {
            case BUS:
                return R.drawable.bus_24;
            case CAR:
                return R.drawable.car_mode_24;
            case TAXI:
                return R.drawable.taxi_24;
            case BIKE:
                return R.drawable.bike_24;
            case WALK:
                return R.drawable.walk_24;
            case TRAM:
                return R.drawable.tram_24;
            case TROLLEYBUS:
                return R.drawable.trolleybus_24;
            case SHARED_BIKE:
                return R.drawable.shared_bike_24;
            case FERRY:
                return R.drawable.ferry_24;
            case METRO:
                return R.drawable.underground_24;
            case TRAIN:
                return R.drawable.train_24;
            default:
                return R.drawable.help_box_24;
        }
    }

    public static double getCalories(long trackDurationMs) {
        // The result is linear in duration: one hour, 3,600,000 ms, gives 1700.
        return ((double) trackDurationMs) * 0.0004722222222222222d;
    }
}

/*
 * Rounding styles; DistanceFormatter switches on ordinal(), so keep this order.
 */
package tech.bralafen.navigation.android.utils;

public enum DistanceRounding {
    BEST_UNIT, PRETTY, TRIP_SCALE, SHORT
}

/*
 * Duration styles; DurationFormatter branches on ordinal(), so keep this order.
 */
package tech.bralafen.navigation.android.utils;

public enum DurationFormat {
    SINGLE_UNIT, COMPOUND
}

/*
 * Energy display units; EnergyFormatter switches on their declaration order.
 */
package tech.bralafen.navigation.android.utils;

public enum EnergyUnits {
    KJ,
    KCAL
}

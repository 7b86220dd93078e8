/*
 * Three levels for how strongly to avoid air pollution.
 */
package tech.bralafen.navigation.routing;

public enum AirPollutionSetting {
    IGNORE, AVOID_IF_REASONABLE, AVOID_IF_POSSIBLE,
}

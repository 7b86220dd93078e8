/*
 * Two strictness levels for avoiding one-way ways: if possible, or strictly.
 */
package tech.bralafen.navigation.routing;

public enum OneWaySetting {
    AVOID_IF_POSSIBLE,
    STRICTLY_AVOID,
}

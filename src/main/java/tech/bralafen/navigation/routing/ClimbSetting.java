package tech.bralafen.navigation.routing;

/**
 * Routing preference for how strongly hills and height gain are avoided.
 */
public enum ClimbSetting {

    // Ignore height difference
    IGNORE,

    AVOID_IF_REASONABLE,

    // Avoid hills as much as possible
    AVOID_IF_POSSIBLE;
}

package tech.bralafen.navigation.routing;

/**
 * Routing preference for how strongly roads with traffic are avoided.
 */
public enum TrafficSetting {

    // Ignore traffic
    IGNORE,

    AVOID_IF_REASONABLE,

    // Avoid traffic as much as possible
    AVOID_IF_POSSIBLE;
}

package tech.bralafen.navigation.routing.presets;

/**
 * Standard values for route length users can select when planning a trip.
 */
public enum RouteDistancePreset { Short, Medium, Long }

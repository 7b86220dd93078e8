package tech.bralafen.navigation.routing.presets;

/** Unit to display planner distance values in. */
public enum PlannerDistanceUnit { Metric, Imperial }

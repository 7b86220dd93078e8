/*
 * Lists eleven feature identifiers; reordering the constants changes their ordinals.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

public enum PlusFeatureId {
    BATTERY_SAVER,
    LITE_NAVIGATION,
    ADVANCED_PLANNER,
    LEADERBOARDS,
    HEATMAP,
    PLAN_EXPORT,
    UNLOCKED_PLANS,
    ROUTE_EDIT,
    GLOBAL_HEATMAP,
    SATELLITE_MAP,
    DISTANCE_PLANNER
}

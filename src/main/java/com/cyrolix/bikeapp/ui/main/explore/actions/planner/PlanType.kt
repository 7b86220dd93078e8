/*
 * Plan type constants; declaration order fixes their ordinals, TOUR being 0.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

enum class PlanType {
    TOUR,
    DIRECT_PROLONGED_WAYPOINT,
    DIRECT_PROLONGED,
    DIRECT_WAYPOINT,
    DIRECT_TRIP,
    DIRECT,
    TOUR_PROLONGED_WAYPOINT,
    TOUR_PROLONGED,
    TOUR_WAYPOINT,
}

/*
 * Nine plan kinds. As with any Java enum, ordinals follow declaration order, with TOUR at 0.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

public enum PlanType {
    TOUR,
    DIRECT_PROLONGED_WAYPOINT,
    DIRECT_PROLONGED,
    DIRECT_WAYPOINT,
    DIRECT_TRIP,
    DIRECT,
    TOUR_PROLONGED_WAYPOINT,
    TOUR_PROLONGED,
    TOUR_WAYPOINT
}

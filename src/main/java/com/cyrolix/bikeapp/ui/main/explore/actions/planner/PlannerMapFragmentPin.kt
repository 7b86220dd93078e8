/*
 * The kinds of pin the planner places: origin, destination and intermediate waypoint.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

enum class PlannerMapFragmentPin {
    ORIGIN,

    DESTINATION,

    WAYPOINT,
}

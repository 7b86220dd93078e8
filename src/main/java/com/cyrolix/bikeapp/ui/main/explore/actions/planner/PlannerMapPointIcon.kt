/*
 * Maps a numeric marker type to its drawable. Because toInt accepts any Number, 2.0 gives the end
 * point, and unknown types give an empty icon.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import com.cyrolix.bikeapp.R

object PlannerMapPointIcon : (Number) -> Int {

    // 1 = origin, 2 = destination, 11 = waypoint
    override fun invoke(markerType: Number) = when (markerType.toInt()) {
        1 -> R.drawable.start_point_32
        2 -> R.drawable.end_point_32
        11 -> R.drawable.way_point_32
        else -> R.drawable.empty
    }
}

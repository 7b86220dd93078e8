/*
 * Marks which planner input a location fills: the origin, the destination or one waypoint by
 * index. All are parcelable, so they can be put into Android bundles.
 */
package com.cyrolix.bikeapp.pojos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PlanInputLocationType : Parcelable {
    @Parcelize
    data object Origin : PlanInputLocationType

    @Parcelize
    data object Destination : PlanInputLocationType

    /**
     * Identity is the index alone.
     */
    @Parcelize
    data class Waypoint(val index: Int) : PlanInputLocationType
}

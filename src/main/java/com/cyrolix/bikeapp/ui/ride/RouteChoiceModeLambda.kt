/*
 * When called with no arguments, runs one of two actions for a planned-ride preview, chosen by the
 * classId fixed at construction.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode.PlannedRidePreview

import kotlin.jvm.functions.Function0

internal class RouteChoiceModeLambda(
    private val fragment: RouteChoiceFragment,
    private val mode: RouteChoiceMode,
    private val classId: Byte,
) : Function0<Unit> {

    override fun invoke() {
        // Both branches cast mode to PlannedRidePreview, so any other mode throws
        // ClassCastException.
        when (classId.toInt()) {
            0 -> {
                fragment.routeChoiceViewModel.joinPreviewTrip(localId = (mode as PlannedRidePreview).localId)
                return
            }
            else -> {
                val localId = (mode as PlannedRidePreview).localId
                fragment.logger.v { "Planned ride navigation selected localPlannedRideId=$localId" }
                fragment.routeChoiceViewModel.startPlannedRideNavigation(localPlannedRideId = localId)
                return
            }
        }
    }
}

/*
 * Handles a choice in the list sheet shown for a map point. The tapped coordinates become the
 * origin, the destination or an appended waypoint, using the same codes as PlannerMapPointIcon.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import com.mapbox.mapboxsdk.geometry.LatLng
import com.cyrolix.bikeapp.core.data.model.SimpleLocation
import com.cyrolix.bikeapp.pojos.TargetLocation
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog

class PlannerMapDialogAction(
    private val latLng: LatLng,
    private val fragment: PlannerMapFragment,
) : (ListSheetDialog, Int) -> Unit {

    override operator fun invoke(dialog: ListSheetDialog, which: Int) {
        val location = TargetLocation.wrapNoDb(SimpleLocation(latLng.latitude, latLng.longitude))
        when (which) {
            1 -> fragment.plannerViewModel.setOriginLocation(location)
            2 -> fragment.plannerViewModel.setDestinationLocation(location)
            11 -> fragment.plannerViewModel.addWaypointLocationAtEnd(location)
        }
        // Any other code changes nothing, but the dialog is still dismissed.
        dialog.dismiss()
    }
}

/*
 * Handles the ride detail popup menu by mapping each item id to an action on the fragment. Every
 * handled item returns true, and any other id returns false, so the click is not consumed.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import kotlinx.coroutines.launch

class RideDetailFragmentExternalSyntheticLambda32(
    val fragment: RideDetailFragment,
    val rideId: Long,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Details uses the rideId held by this listener, while the edit and photo items use
        // args.headerId.
        if (itemId == R.id.action_details) {
            fragment.openDetails(rideId)
            return true
        }
        if (itemId == R.id.action_share) {
            fragment.doShare()
            return true
        }
        if (itemId == R.id.action_plan_by_tracked_ride) {
            // The export is a suspend call, so it runs in the view lifecycle's coroutine scope and
            // is cancelled when that lifecycle is destroyed; true is returned before the export
            // finishes.
            fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                fragment.rideDetailExport(plan = true)
            }
            return true
        }
        // Edit and add photos both open the feedback dialog for the same header id with false as
        // the second argument; only add photos also passes ADD_PHOTOS.
        if (itemId == R.id.action_ride_edit) {
            (fragment.findNavController() as NavHostController).safeNavigateFrom(
                R.id.rideDetailFragment,
                RideDetailFragmentDirections.showRideFeedbackDialog(fragment.args.headerId, false))
            return true
        }
        if (itemId == R.id.action_add_photos) {
            val controller = fragment.findNavController() as NavHostController
            val headerId = fragment.args.headerId
            val action = RideFeedbackDialog.Action.ADD_PHOTOS
            controller.safeNavigateFrom(
                R.id.rideDetailFragment,
                RideDetailFragmentDirections.showRideFeedbackDialog(headerId, false, action))
            return true
        }
        if (itemId == R.id.action_export_gpx) {
            fragment.doExport()
            return true
        }
        if (itemId == R.id.action_ride_delete) {
            fragment.showDelete(true)
            return true
        }
        return false
    }
}

/*
 * Turns taps on the ride detail popup menu into actions on the owning RideDetailFragment. Most
 * items call a fragment method directly, two open the ride feedback dialog through navigation, and
 * the plan action runs in a coroutine.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu

import androidx.lifecycle.coroutineScope

import coil3.util.findNavController

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent

import kotlinx.coroutines.launch

class RideDetailReportMenuItemClickListener(
    private val fragment: RideDetailFragment,
    private val headerId: Long,
    private val recordedRideId: String?
) : PopupMenu.OnMenuItemClickListener {

    /**
     * Returns true for each listed id, even when the branch does nothing, and false for any other
     * id to report it as not handled.
     */
    override fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.action_details -> {
            fragment.openDetails(headerId)
            true
        }

        R.id.action_share -> {
            fragment.doShare()
            true
        }

        R.id.action_plan_by_tracked_ride -> {
            // The coroutine runs in the view lifecycle's scope, so planning is cancelled if the
            // view is destroyed, while the click itself returns true at once.
            fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                fragment.planByTrackedRide()
            }
            true
        }

        R.id.action_ride_edit -> {
            // Both navigation branches take the header id from fragment.args, not from the
            // headerId field.
            fragment.findNavController().safeNavigateFrom(
                R.id.rideDetailFragment,
                RideDetailFragmentDirections.showRideFeedbackDialog(fragment.args.headerId, false)
            )
            true
        }

        R.id.action_report_recorded_ride -> {
            // Without a recorded ride id no analytics event is logged, yet the item still counts
            // as handled.
            if (recordedRideId != null) {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "TrackedRideReport",
                        Bundle().apply { putString("recorded_ride_id", recordedRideId) }
                    )
                )
            }
            true
        }

        R.id.action_add_photos -> {
            val controller = fragment.findNavController()
            // This opens the same feedback dialog as the edit item, with ADD_PHOTOS passed as the
            // extra action.
            controller.safeNavigateFrom(
                R.id.rideDetailFragment,
                RideDetailFragmentDirections.showRideFeedbackDialog(
                    fragment.args.headerId,
                    false,
                    RideFeedbackDialog.Action.ADD_PHOTOS
                )
            )
            true
        }

        R.id.action_export_gpx -> {
            fragment.doExport()
            true
        }

        R.id.action_ride_delete -> {
            fragment.showDelete(false)
            true
        }

        else -> false
    }

}

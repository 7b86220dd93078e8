/*
 * Dispatches popup menu choices on the ride detail screen to the owning fragment, either calling
 * its methods, navigating to the ride feedback dialog or logging an analytics event. Recognized
 * ids return true to consume the click, and unknown ids return false.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import kotlinx.coroutines.launch

class RideDetailMenuItemClickListener(
    private val fragment: RideDetailFragment,
    private val headerId: Long,
    private val recordedRideId: String?,
) : PopupMenu.OnMenuItemClickListener {

    /**
     * Every recognized id returns true, even when its branch ends up doing nothing, as with a
     * report when no recorded ride id exists.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_details -> { fragment.openDetails(headerId); return true }
            R.id.action_share -> { fragment.doShare(); return true }
            R.id.action_plan_by_tracked_ride -> {
                // The export runs in a coroutine on the view lifecycle scope, so the click returns
                // true before the export finishes.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.rideDetailExport(plan = true)
                }
                return true
            }
            // The feedback dialog gets the fragment's navigation argument headerId, not the
            // constructor's headerId. The cast throws ClassCastException if the controller is not
            // a NavHostController.
            R.id.action_ride_edit -> {
                (fragment.findNavController() as NavHostController).safeNavigateFrom(
                    R.id.rideDetailFragment,
                    RideDetailFragmentDirections.showRideFeedbackDialog(fragment.args.headerId, false))
                return true
            }
            R.id.action_report_recorded_ride -> {
                // The event is logged only when a recorded ride id exists. With null, nothing is
                // sent, but the item is still consumed.
                recordedRideId?.let {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent("TrackedRideReport", mapOf("recorded_ride_id" to StringValue(it)))
                    )
                }
                return true
            }
            // This is the same destination as edit, but it also passes the ADD_PHOTOS action.
            R.id.action_add_photos -> {
                (fragment.findNavController() as NavHostController).safeNavigateFrom(
                    R.id.rideDetailFragment,
                    RideDetailFragmentDirections.showRideFeedbackDialog(
                        fragment.args.headerId,
                        false,
                        RideFeedbackDialog.Action.ADD_PHOTOS,
                    ))
                return true
            }
            R.id.action_export_gpx -> { fragment.doExport(); return true }
            R.id.action_ride_delete -> { fragment.showDelete(false); return true }
            else -> return false
        }
    }
}

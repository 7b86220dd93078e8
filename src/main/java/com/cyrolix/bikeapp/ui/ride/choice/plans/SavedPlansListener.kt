/*
 * Handles the saved-plans screen's item taps and pull-to-refresh gestures for the fragment it
 * wraps. A tap opens RideActivity for the tapped plan with tracking off; a refresh sends a request
 * into the view model's refreshRequests channel.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.ui.common.ItemClickListener
import com.cyrolix.bikeapp.ui.ride.RideActivity

class SavedPlansListener(
    private val fragment: SavedPlansFragment,
) : ItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onItemClick(view: View, item: Any) {
        // Any item that is not a PlannedRide throws ClassCastException here.
        item as PlannedRide
        val ride = item
        val context = fragment.requireContext()
        val intent = Intent(context, RideActivity::class.java)
        intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 4)
        intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SCHEDULED_TRIP_LOCAL_ID", ride.id)
        intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SCHEDULED_TRIP_REMOTE_ID", ride.remoteId)
        intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", false)
        fragment.startActivity(intent)
    }

    override fun onRefresh() {
        // getOrThrow throws when the channel cannot accept the request instead of dropping it
        // silently.
        fragment.savedPlanViewModel.refreshRequests
            .trySend(SavedPlanViewModel.RefreshRequest(true))
            .getOrThrow()
    }
}

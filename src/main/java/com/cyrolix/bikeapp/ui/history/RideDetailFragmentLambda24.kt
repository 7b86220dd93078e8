/*
 * Click handler for the "more" button. It builds a popup anchored to that button and picks the
 * menu and item listener by whether the record is a walk. Feature flags control which items are
 * visible.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View
import android.widget.PopupMenu
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.FragmentRideDetailBinding
import com.cyrolix.bikeapp.pojos.FullRecord

class RideDetailFragmentLambda24(
    val fragment: RideDetailFragment,
    val rideId: Long,
    val record: FullRecord,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isWalk = record.isWalk
        val remoteAuthTrackId = record.remoteAuthTrackId
        val context = fragment.context
        val binding: FragmentRideDetailBinding = fragment._binding!!
        val buttonMore = binding.buttonMore
        // context!! and _binding!! throw if the fragment is detached or its view is gone when the
        // click arrives.
        val popup = PopupMenu(context!!, buttonMore)
        if (isWalk) {
            popup.menuInflater.inflate(R.menu.menu_walk, popup.menu)
            popup.setOnMenuItemClickListener(
                RideDetailFragmentExternalSyntheticLambda32(fragment, rideId),
            )
        } else {
            // A ride gets the ride menu. A listener that also receives the remote track id, and
            // the plan-by-tracked-ride item is shown only when its feature flag is on.
            popup.menuInflater.inflate(R.menu.menu_ride, popup.menu)
            val item = popup.menu.findItem(R.id.action_plan_by_tracked_ride)
            item?.setVisible(UcFeatureFlags.planByTrackedRide)
            popup.setOnMenuItemClickListener(
                RideDetailMenuItemClickListener(fragment, rideId, remoteAuthTrackId),
            )
        }
        // This applies to both menus. findItem returns null when the inflated menu lacks the item,
        // and the safe call then skips it.
        val item = popup.menu.findItem(R.id.action_add_photos)
        item?.setVisible(UcFeatureFlags.addPhotos)
        popup.show()
    }
}

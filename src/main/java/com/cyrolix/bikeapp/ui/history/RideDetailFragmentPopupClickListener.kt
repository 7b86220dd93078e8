/*
 * Builds and shows a popup menu, anchored to the tapped view, for a ride or walk record. Walks get
 * the walk menu and a listener given the record id. Rides get the ride menu, with the
 * plan-by-tracked-ride item shown according to a feature flag, and a listener that also receives
 * the remote track id. The add-photos item is toggled afterwards for either menu.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.pojos.FullRecord

class RideDetailFragmentPopupClickListener(
    val fragment: RideDetailFragment,
    val recordId: Long,
    val record: FullRecord
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both values are read from the record at tap time, not when the listener is created.
        val walk = record.isWalk
        val remoteAuthTrackId = record.remoteAuthTrackId
        val fragment = fragment
        val context = fragment.getContext()
        // Anchored to the tapped view.
        val anchor = v
        val popupMenu = PopupMenu(context, anchor)
        if (walk) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_walk, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(RideDetailFragmentWalkMenuItemClickListener(fragment, recordId))
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.menu_ride, popupMenu.menu)
            // findItem returns null when the menu lacks the id, and the safe call then leaves it
            // alone.
            val findItem = popupMenu.menu.findItem(R.id.action_plan_by_tracked_ride)
            findItem?.setVisible(FlavorApi.featureFlags.planByTrackedRide)
            popupMenu.setOnMenuItemClickListener(
                RideDetailFragmentRideMenuItemClickListener(fragment, recordId, remoteAuthTrackId)
            )
        }
        // This applies to both menus; if the inflated menu has no add-photos item, nothing
        // changes.
        val findItem2 = popupMenu.menu.findItem(R.id.action_add_photos)
        findItem2?.setVisible(FlavorApi.featureFlags.addPhotos)
        // The menu is shown only after every item's visibility is set.
        popupMenu.show()
    }
}

/*
 * Routes popup menu choices on the ride detail screen to RideDetailFragment actions, with true
 * passed to showDelete. It returns true for a handled item and false for any other id, so the menu
 * can pass that id on.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyrolix.bikeapp.R

class RideDetailMenuClickListenerDeleteTrue(
    private val fragment: RideDetailFragment,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_photos -> fragment.addPhotos()
            R.id.action_details -> fragment.openDetails()
            R.id.action_export_gpx -> fragment.doExport()
            R.id.action_ride_delete -> fragment.showDelete(true)
            R.id.action_ride_edit -> fragment.doEdit()
            R.id.action_share -> fragment.doShare()
            else -> return false
        }
        return true
    }
}

/*
 * Maps ride detail popup menu items to the matching RideDetailFragment calls, passing false to
 * showDelete. Any unlisted item id returns false, and every handled item returns true.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyrolix.bikeapp.R

class RideDetailMenuClickListenerDeleteFalse(
    private val fragment: RideDetailFragment,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_photos -> fragment.addPhotos()
            R.id.action_details -> fragment.openDetails()
            R.id.action_export_gpx -> fragment.doExport()
            R.id.action_ride_delete -> fragment.showDelete(false)
            R.id.action_ride_edit -> fragment.doEdit()
            R.id.action_share -> fragment.doShare()
            else -> return false
        }
        return true
    }
}

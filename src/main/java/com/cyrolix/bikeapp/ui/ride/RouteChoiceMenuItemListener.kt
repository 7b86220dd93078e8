/*
 * Handles route popup menu items by handing each to the fragment or its plan view model. It
 * returns true for handled ids and false for any other id.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.livedata.observeOnce

class RouteChoiceMenuItemListener(private val fragment: RouteChoiceFragment) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_route_detail -> {
            fragment.tryOpenDetails(fragment.binding.buttonMore)
            true
        }
        R.id.action_share -> {
            // When no share intent is returned, nothing is started.
            fragment.planViewModel.createShareRideIntent()
                ?.let { fragment.startActivity(it) }
            true
        }
        R.id.action_save -> {
            // The save result is observed once and tied to the view lifecycle. RouteChoiceObserver
            // with PLAN_SAVED shows a success or error snackbar.
            fragment.planViewModel.savePlan(true).observeOnce(
                fragment.viewLifecycleOwner,
                RouteChoiceObserver(fragment, RouteChoiceObserver.PLAN_SAVED)
            )
            true
        }
        R.id.action_export_gpx -> {
            fragment.onGpxExport(false)
            true
        }
        R.id.action_open_as_gpx -> {
            fragment.onGpxExport(true)
            true
        }
        else -> {
            false
        }
    }
}

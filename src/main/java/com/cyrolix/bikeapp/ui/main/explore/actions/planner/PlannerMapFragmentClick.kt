/*
 * Handles clicks on the planner map, chosen by id. Id 0 starts a route search and id 1 navigates
 * up. Any other id opens the system app-details screen for this app, which the permission Snackbar
 * uses with id 2.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController

class PlannerMapFragmentClick(
    private val fragment: PlannerMapFragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.onSearchRouteClick()
            1 -> fragment.findNavController().navigateUp()
            else ->
                fragment.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", view.context.packageName, null),
                    ),
                )
        }
    }
}

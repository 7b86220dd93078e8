/*
 * Handles a dialog button press by the id fixed at construction, ignoring the dialog and button
 * arguments: ids 0 and 1 lead to the GPX download screen when the plan export feature is present,
 * and any other id shares the ride.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.cyrolix.bikeapp.R
import androidx.navigation.fragment.NavHostFragment

class RouteDetailsExportListener(
    private val fragment: RouteDetailsFragment,
    private val id: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            ID_GPX_SHARE -> {
                // Without the feature both ids show the export popup; with it, the only difference
                // between them is the openIntent flag, true for share and false for download.
                if (fragment.persistentFeaturesRepository.hasPlanExportFeature()) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.show_gpxDownloadFragment, bundleOf("openIntent" to true))
                } else {
                    fragment.showGpxExportPopup()
                }
            }
            ID_GPX_DOWNLOAD -> {
                if (fragment.persistentFeaturesRepository.hasPlanExportFeature()) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.show_gpxDownloadFragment, bundleOf("openIntent" to false))
                } else {
                    fragment.showGpxExportPopup()
                }
            }
            else -> {
                // A null intent means there is nothing to share, so no activity starts.
                val rideIntent = fragment.planViewModel.createShareRideIntent() ?: return
                fragment.startActivity(rideIntent)
            }
        }
    }

    companion object {
        protected const val ID_GPX_SHARE = 0
        protected const val ID_GPX_DOWNLOAD = 1
    }
}

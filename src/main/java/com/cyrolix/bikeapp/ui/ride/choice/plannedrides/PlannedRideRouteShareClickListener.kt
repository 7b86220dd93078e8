/*
 * Handles a click on a planned ride by mode: mode 0 opens the route choice preview, and any other
 * mode shares the ride by its remoteId. For the preview, the ride's id, responseId and planId,
 * plus isDownloaded, are packed into a RouteChoiceMode.PlannedRidePreview. That value is stored in
 * a Bundle under the key mode and passed to the action_routeChoicePreview navigation.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import coil3.util.UtilsKt
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode
import java.io.Serializable

internal class PlannedRideRouteShareClickListener(
    private val fragment: PlannedRideFragment,
    private val plannedRide: PlannedRide,
    private val isDownloaded: Boolean,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val controller = UtilsKt.findNavController(fragment)
                val preview = RouteChoiceMode.PlannedRidePreview(
                    plannedRide.id,
                    plannedRide.responseId,
                    plannedRide.planId,
                    isDownloaded
                )
                val bundle = Bundle()
                // Navigation arguments must be stored as Parcelable or Serializable
                if (Parcelable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
                    bundle.putParcelable("mode", preview as Parcelable)
                } else {
                    // If RouteChoiceMode is neither Parcelable nor Serializable, the click throws
                    // instead of navigating.
                    if (!Serializable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
                        throw UnsupportedOperationException(
                            RouteChoiceMode::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("mode", preview as Serializable)
                }
                controller.safeNavigate(R.id.action_routeChoicePreview, bundle)
            }

            else -> fragment.sharePlannedRide(plannedRide.remoteId, isDownloaded)
        }
    }
}

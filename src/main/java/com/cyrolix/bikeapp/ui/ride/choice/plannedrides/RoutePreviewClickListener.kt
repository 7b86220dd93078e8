package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.view.View
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentArgs
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode

/**
 * Opens the route choice preview in PlannedRidePreview mode. The arguments are the route choice's
 * (RouteChoiceFragmentArgs) and are passed to safeNavigate together with the action id.
 */
class RoutePreviewClickListener(
    private val fragment: PlannedRideFragment,
    private val plannedRide: PlannedRide,
    private val isAuthor: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.findNavController() as NavHostController).safeNavigate(
            R.id.action_routeChoicePreview,
            RouteChoiceFragmentArgs(
                RouteChoiceMode.PlannedRidePreview(
                    plannedRide.responseId,
                    plannedRide.planId,
                    isAuthor,
                    plannedRide.id,
                ),
            ).toBundle(),
        )
    }
}

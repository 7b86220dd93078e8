/*
 * Handles clicks on ride detail views, with the behaviour picked by a numeric kind fixed at
 * construction. Most kinds set the data view model's view type. One kind flips the style panel
 * flag, and one handles up navigation. Any unlisted kind calls toggleMaximizationMode with false.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.ui.history.details.ViewType
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity

class RideDetailViewClickListener(
    private val fragment: RideDetailFragment,
    private val kind: Byte,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The byte is compared as an Int. For example, kind 4 selects the speed view, and kind 9
        // falls through to the else branch.
        when (kind.toInt()) {
            0 -> fragment.dataViewModel.setViewType(ViewType.AIR_POLLUTION)
            1 -> {
                // Inside RideFinalizeActivity, up leaves the activity toward the main screen's
                // Rides tab. In any other host, it navigates up within the nav graph.
                val activity = fragment.activity
                if (activity is RideFinalizeActivity) {
                    val upIntent = MainActivity.buildOpenTabIntent(
                        activity,
                        HomeFragment.Tab.Rides,
                    )
                    // A new back stack is built when the platform reports that the up intent needs
                    // a new task, or when this activity is the task root. In those cases,
                    // finishing alone would leave nothing of the app beneath it.
                    val shouldUp =
                        activity.shouldUpRecreateTask(upIntent) ||
                        activity.isTaskRoot
                    if (shouldUp) {
                        TaskStackBuilder.create(activity)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities()
                        activity.finish()
                    } else if (
                        activity.intent.getBooleanExtra(
                            "com.cyrolix.bikeapp.ui.history.RideDetailActivity.FINISH",
                            false,
                        )
                    ) {
                        // Only when the launching intent carries the FINISH extra as true does it
                        // navigate up to the main activity. Otherwise it just finishes.
                        activity.navigateUpTo(upIntent)
                    } else {
                        activity.finish()
                    }
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
            2 -> {
                // The style panel flag is toggled by reading and writing the view model's mutable
                // flow value directly.
                val flow = fragment.rideDetailsViewModel._isStylePanelExposed
                flow.value = !flow.value
            }
            3 -> fragment.dataViewModel.setViewType(ViewType.DEFAULT)
            4 -> fragment.dataViewModel.setViewType(ViewType.SPEED)
            5 -> fragment.dataViewModel.setViewType(ViewType.STRESS)
            6 -> fragment.dataViewModel.setViewType(ViewType.SURFACE)
            7 -> fragment.dataViewModel.setViewType(ViewType.CLIMBS)
            else -> {
                fragment.rideDetailsViewModel.toggleMaximizationMode(false)
            }
        }
    }
}

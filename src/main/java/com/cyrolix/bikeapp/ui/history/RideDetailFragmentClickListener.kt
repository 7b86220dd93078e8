/*
 * Performs one click action of the ride detail screen, picked by classId: 0 leaves map
 * maximization mode, 3 flips the style panel flag, 2 handles up navigation, and 1, 4 to 7 and any
 * other value set the data view type. The fragment's view models are read only when the click
 * arrives, so each click acts on the fragment's current state.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View

import coil3.util.findNavController

import com.google.common.base.`Splitter$5`
import com.cyrolix.bikeapp.ui.history.details.ViewType
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity

// classId selects which click action of the ride detail screen this listener performs.
class RideDetailFragmentClickListener(
    val fragment: RideDetailFragment,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        when (classId) {
            0 -> {
                fragment.rideDetailsViewModel.toggleMaximizationMode(false)
            }
            1 -> {
                fragment.dataViewModel.setViewType(ViewType.AIR_POLLUTION)
            }
            2 -> {
                // The safe cast picks the path: inside RideFinalizeActivity the activity handles
                // up navigation itself; in any other host the fragment's nav controller does.
                val activity = fragment.activity as? RideFinalizeActivity
                if (activity != null) {
                    val intent = MainActivity.buildOpenTabIntent(activity, HomeFragment.Tab.Rides)
                    // The current task is kept only when the system reports no new task is needed
                    // and the activity is not the task root; in every other case the else branch
                    // rebuilds the stack.
                    if (!activity.shouldUpRecreateTask(intent) && !activity.isTaskRoot) {
                        // The extra is read from the intent that launched this screen, so the
                        // launcher decides which up action runs.
                        if (activity.intent.getBooleanExtra("com.cyrolix.bikeapp.ui.history.RideDetailActivity.FINISH", false)) {
                            // navigateUpTo returns to the rides tab activity in the current task
                            // and finishes this one.
                            activity.navigateUpTo(intent)
                        } else {
                            // Without the extra, finishing simply returns to whichever screen
                            // started this one.
                            activity.finish()
                        }
                    } else {
                        // Rebuild the back stack up to the rides tab before leaving.
                        val taskStackBuilder = `Splitter$5`(activity)
                        taskStackBuilder.addNextIntentWithParentStack(intent)
                        taskStackBuilder.startActivities()
                        // Finishing comes after startActivities, so the rebuilt stack replaces
                        // this screen.
                        activity.finish()
                    }
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
            3 -> {
                val isStylePanelExposed = fragment.rideDetailsViewModel._isStylePanelExposed
                // The flag is read and written back in one step, so each click inverts it: false
                // becomes true, and true becomes false.
                isStylePanelExposed.value = !isStylePanelExposed.value
            }
            4 -> {
                fragment.dataViewModel.setViewType(ViewType.DEFAULT)
            }
            5 -> {
                fragment.dataViewModel.setViewType(ViewType.SPEED)
            }
            6 -> {
                fragment.dataViewModel.setViewType(ViewType.STRESS)
            }
            7 -> {
                fragment.dataViewModel.setViewType(ViewType.SURFACE)
            }
            else -> {
                // Every classId not matched above, such as 8 or -1, lands here and selects CLIMBS.
                fragment.dataViewModel.setViewType(ViewType.CLIMBS)
            }
        }
    }
}

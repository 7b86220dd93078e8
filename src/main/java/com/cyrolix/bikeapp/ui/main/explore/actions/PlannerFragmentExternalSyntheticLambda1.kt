/*
 * Handles clicks on the planner screen, choosing an action by classId: 0 shows a
 * TrafficPopupFragment whose dismissal goes to an AdvancedSettingsDismissListener for the same
 * fragment, and any other value navigates up in the main nav host.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.View
import androidx.navigation.Navigation
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.TrafficPopupFragment

class PlannerFragmentExternalSyntheticLambda1(
    private val fragment: PlannerFragment,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val dialog = TrafficPopupFragment()
                dialog.onDismissListener = AdvancedSettingsDismissListener(fragment)
                dialog.show(fragment.parentFragmentManager, null)
            }
            else -> {
                // Every non-zero classId lands here.
                Navigation.findNavController(
                    fragment.requireActivity(), R.id.main_nav_host_fragment
                ).navigateUp()
            }
        }
    }
}

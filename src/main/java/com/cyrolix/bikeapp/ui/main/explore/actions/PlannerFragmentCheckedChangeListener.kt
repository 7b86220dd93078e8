/*
 * Sets the planner's round-trip flag from a button's checked state: id 0 sets one-way (false), and
 * any other id sets round trip (true).
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.google.android.material.button.MaterialButton

class PlannerFragmentCheckedChangeListener(
    private val fragment: PlannerFragment,
    private val classId: Byte,
) : MaterialButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: MaterialButton?, isChecked: Boolean) {
        when (classId) {
            // Unchecking is ignored, so only a button that becomes checked writes the flag.
            0.toByte() -> if (isChecked) fragment.plannerViewModel.setIsRoundTrip(false)
            else -> if (isChecked) fragment.plannerViewModel.setIsRoundTrip(true)
        }
    }
}

/*
 * Acts as a one-argument function whose byte tag picks the action: clear the destination error,
 * format a distance, or pass the additional-distance switch and slider value to the planner view
 * model. Only tag 1 returns a value of use, the formatted text; the other branches return Unit.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceRounding

internal class PlannerFragmentInputHandler(
    private val fragment: PlannerFragment,
    private val classId: Byte,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (classId) {
        (0).toByte() -> {
            PlannerFragment.Companion
            // The argument is ignored. The error label and the view model's _inputErrorHint flag
            // are reset together so they stay in step.
            fragment.binding.tvDestinationError.visibility = View.GONE
            fragment.plannerViewModel._inputErrorHint.value = false
            Unit
        }
        (1).toByte() -> {
            var distance = p1 as Double
            // The value is formatted with SHORT rounding, and its plain string is returned as the
            // label text.
            fragment.distanceFormatter.distance(distance, DistanceRounding.SHORT).toSimpleString()
        }
        (2).toByte() -> {
            val state = p1 as Boolean
            PlannerFragment.Companion
            fragment.plannerViewModel.setAdditionalDistanceEnabled(state)
            Unit
        }
        else -> {
            val progress = p1 as Float
            PlannerFragment.Companion
            val plannerViewModel = fragment.plannerViewModel
            // setAdditionalDistance runs in a coroutine on viewModelScope, so Unit is returned
            // before it finishes, and the work is cancelled when the view model is cleared.
            plannerViewModel.viewModelScope.launch {
                plannerViewModel.setAdditionalDistance(progress)
            }
            Unit
        }
    }
}

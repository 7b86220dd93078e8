/*
 * Callback that opens one of four planner factor-selector screens from the planner settings
 * evaluate fragment. It passes the fragment's screenId and the round-trip flag from a Compose
 * state.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import coil3.util.findNavController

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom

@Suppress("unused")
class PlannerSettingsEvaluateFragmentLambda8(
    private val fragment: PlannerSettingsEvaluateFragment,
    state: MutableState<Boolean>,
    private val classId: Int,
) : Function0<Unit> {
    /**
     * Kept as a read-only State view of the MutableState passed in; this class only reads it.
     */
    private val state: State<Boolean> = state
    /**
     * state.value is read on each call, so the flag sent is the one current when the callback
     * runs, not when it was built.
     */
    override fun invoke() {
        // classId picks the selector: 0 traffic, 1 hilliness, 2 scenery, otherwise surface
        when (classId){
            // Each branch calls safeNavigateFrom with R.id.modifyPlanSettingsFragment and the
            // matching directions. Any classId outside 0 to 2, negatives included, falls through
            // to surface.
            0-> findNavController(fragment).safeNavigateFrom(
                R.id.modifyPlanSettingsFragment,
                PlannerSettingsEvaluateFragmentDirections.OpenTrafficFactorSelector(fragment.screenId, state.value)
            )
            1-> findNavController(fragment).safeNavigateFrom(
                R.id.modifyPlanSettingsFragment,
                PlannerSettingsEvaluateFragmentDirections.OpenHillinessFactorSelector(fragment.screenId, state.value)
            )
            2-> findNavController(fragment).safeNavigateFrom(
                R.id.modifyPlanSettingsFragment,
                PlannerSettingsEvaluateFragmentDirections.OpenSceneryFactorSelector(fragment.screenId, state.value)
            )
            else-> findNavController(fragment).safeNavigateFrom(
                R.id.modifyPlanSettingsFragment,
                PlannerSettingsEvaluateFragmentDirections.OpenSurfaceFactorSelector(fragment.screenId, state.value)
            )
        }
    }
}

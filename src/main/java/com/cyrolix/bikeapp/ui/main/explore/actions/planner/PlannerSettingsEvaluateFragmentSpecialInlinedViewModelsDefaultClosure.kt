package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.fragment.app.Fragment

/**
 * Every classId returns the same fragment, so the id has no effect on the result.
 */
@Suppress("unused")
// Supplies the fragment itself as the owner for its view models
class PlannerSettingsEvaluateFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: PlannerSettingsEvaluateFragment, private val classId: Int) : Function0<Fragment> {
    override fun invoke(): Fragment {
        when(classId) {
            else -> return fragment
        }
    }
}

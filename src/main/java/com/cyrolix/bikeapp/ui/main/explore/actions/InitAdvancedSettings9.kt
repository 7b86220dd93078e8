/*
 * Stores the pavement toggle as avoidPavement, flipping it when toggles are not allowed by
 * default, then re-checks settings.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class InitAdvancedSettings9(
    private val fragment: PlannerFragment,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.ridePreferences.avoidPavement =
            if (!fragment.plannerViewModel.togglesAllowedByDefault) {
                !checked
            } else {
                checked
            }

        fragment.checkAdvancedSettings()
    }
}

/*
 * Stores the stairs toggle as avoidStairs, inverted unless togglesAllowedByDefault, so checked
 * true may save false, then re-checks settings.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class InitAdvancedSettings7(
    private val fragment: PlannerFragment,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.ridePreferences.avoidStairs =
            if (!fragment.plannerViewModel.togglesAllowedByDefault) {
                !checked
            } else {
                checked
            }
        fragment.checkAdvancedSettings()
    }
}

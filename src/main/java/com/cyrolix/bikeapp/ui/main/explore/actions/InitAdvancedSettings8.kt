/*
 * Stores the one-way toggle as avoidOneWays, inverted when togglesAllowedByDefault is false, then
 * calls checkAdvancedSettings.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class InitAdvancedSettings8(
    private val fragment: PlannerFragment,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.ridePreferences.avoidOneWays =
            if (!fragment.plannerViewModel.togglesAllowedByDefault) {
                !checked
            } else {
                checked
            }
        fragment.checkAdvancedSettings()
    }
}

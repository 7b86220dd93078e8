/*
 * Invoking this callback simply makes the fragment re-run checkAdvancedSettings.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class InitAdvancedSettings6_1(
    private val fragment: PlannerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.checkAdvancedSettings()
    }
}

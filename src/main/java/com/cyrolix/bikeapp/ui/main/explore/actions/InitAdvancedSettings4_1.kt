/*
 * Callback that only re-runs the fragment's checkAdvancedSettings when invoked.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class InitAdvancedSettings4_1(
    private val fragment: PlannerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.checkAdvancedSettings()
    }
}

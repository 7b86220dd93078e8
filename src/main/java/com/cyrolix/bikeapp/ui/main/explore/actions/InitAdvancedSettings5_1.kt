/*
 * No-argument callback whose only job is calling checkAdvancedSettings again.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class InitAdvancedSettings5_1(
    private val fragment: PlannerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.checkAdvancedSettings()
    }
}

/*
 * Extra-safe switch handler: stores the state under plan-setting-extra-safe, then re-runs
 * checkAdvancedSettings.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.core.content.edit

class InitAdvancedSettings10(
    private val fragment: PlannerFragment,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.ridePreferences.preferences.edit {
            putBoolean("plan-setting-extra-safe", checked)
        }
        fragment.checkAdvancedSettings()
    }
}

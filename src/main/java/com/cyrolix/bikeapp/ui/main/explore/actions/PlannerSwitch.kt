/*
 * Shows a switch that only mirrors the passed state.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

import com.cyrolix.bikeapp.core.switchColors

@Composable
fun RowScope.PlannerSwitch(
    checked: Boolean
) {
    // Disabled with no callback, so taps never toggle it.
    Switch(
        enabled = false,
        checked = checked,
        onCheckedChange = null,
        colors = switchColors(),
    )
}

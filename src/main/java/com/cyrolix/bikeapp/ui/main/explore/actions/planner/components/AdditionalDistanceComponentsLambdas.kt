/*
 * Supplies a row-scoped composable that shows a switch in the shared switch colors, reflecting a
 * checked state it is given.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.core.switchColors

/**
 * onCheckedChange is null and enabled is false, so taps never flip it; only a new isChecked from
 * the caller changes it.
 */
internal val ExpandableCardSwitch: @Composable RowScope.(Boolean) -> Unit = { isChecked ->
    Switch(
        checked = isChecked, onCheckedChange = null, modifier = Modifier, enabled = false,
        colors = switchColors()
    )
}

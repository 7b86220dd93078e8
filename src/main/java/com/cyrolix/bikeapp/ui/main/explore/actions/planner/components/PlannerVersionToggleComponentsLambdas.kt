/*
 * Provides two row-scoped composables for the planner beta toggle. One is a section title from a
 * string resource, in the primary text color for the surface; the other is a switch that only
 * displays the Boolean passed in.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SectionTitle
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.switchColors

internal val PlannerUpgradeBetaTitle: @Composable RowScope.() -> Unit = {
    SectionTitle(
        text = stringResource(R.string.planner_upgrade_beta_toggle_title),
        color = primaryTextColorForSurface()
    )
}

/**
 * With no change handler and enabled set to false, the switch only mirrors isChecked; it changes
 * only when it is recomposed with a new value.
 */
internal val PlannerVersionSwitch: @Composable RowScope.(Boolean) -> Unit = { isChecked ->
    Switch(
        checked = isChecked, onCheckedChange = null, modifier = Modifier, enabled = false,
        colors = switchColors()
    )
}

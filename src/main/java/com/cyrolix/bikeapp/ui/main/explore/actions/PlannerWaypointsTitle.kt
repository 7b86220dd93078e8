/*
 * Renders the waypoints section heading from a localized string; as a RowScope extension it can
 * only be called inside a Row.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SectionTitle

@Composable
fun RowScope.PlannerWaypointsTitle() {
    SectionTitle(stringResource(id = R.string.planner_waypoints))
}

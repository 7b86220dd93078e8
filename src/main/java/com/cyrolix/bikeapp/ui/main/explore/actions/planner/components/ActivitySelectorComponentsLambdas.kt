/*
 * Holds two composable label lambdas for a box-shaped slot. Each one renders the planner settings
 * action string at medium weight in the button text color for the current surface, with a 4 dp gap
 * after it in a start- and top-aligned row.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.buttonTextColorForSurface

internal val PlannerSettingsButtonLabel: @Composable BoxScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            text = stringResource(R.string.planner_settings_action),
            color = buttonTextColorForSurface(),
            fontWeight = FontWeight.W500
        )
        // Adds 4 dp of empty width after the text, so the row measures as the text width plus 4
        // dp.
        Spacer(Modifier.width(4.dp))
    }
}

/**
 * Renders the same string, color, weight and trailing gap as PlannerSettingsButtonLabel, so a
 * change to one must be copied to the other to keep them alike.
 */
internal val PlannerSettingsButtonLabelSecondary: @Composable BoxScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            text = stringResource(R.string.planner_settings_action),
            color = buttonTextColorForSurface(),
            fontWeight = FontWeight.W500
        )
        Spacer(Modifier.width(4.dp))
    }
}

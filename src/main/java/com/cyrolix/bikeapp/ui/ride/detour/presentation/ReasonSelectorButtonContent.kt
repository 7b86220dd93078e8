/*
 * Packages ReasonSelectorButton's arguments as a composable no-argument function, so the button
 * can be passed where slot content is expected and drawn with those fixed values.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ReasonSelectorButtonContent(
    private val index: Int,
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReasonSelectorButton(
            index = index,
            label = label,
            onClick = onClick,
            modifier = modifier,
        )
    }
}

/*
 * Stores the arguments for one LastSeen call and replays them when invoke runs, so the status text
 * can be passed around as an object and rendered later inside a composition.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal class LastSeenComposable(
    private val status: UserLocationStatus,
    private val textColor: Color,
    private val iconColor: Color,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val accentColor: Color,
) {
    /**
     * Must run in a composable context. Every call renders LastSeen with the same stored values.
     */
    @Composable
    fun invoke() {
        LastSeen(
            status = status,
            textColor = textColor,
            iconColor = iconColor,
            modifier = modifier,
            style = style,
            accentColor = accentColor,
        )
    }
}

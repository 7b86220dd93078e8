/*
 * Paints a full-width strip, as tall as the top system bar inset, in the theme's primary colour.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.cyrolix.bikeapp.core.LocalBikeAppColors

@Composable
fun PlannerInsetsBox() {
    // Height follows the live window insets, so the strip shrinks to zero when no top system bar
    // inset is reported.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // fills the top system bar area with the primary colour
            .windowInsetsTopHeight(WindowInsets.systemBars)
            .background(LocalBikeAppColors.current.primary, RectangleShape)
    )
}

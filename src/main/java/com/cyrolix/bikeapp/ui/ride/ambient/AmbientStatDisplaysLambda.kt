package com.cyrolix.bikeapp.ui.ride.ambient

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import tech.bralafen.navigation.android.utils.ValueAndUnit

// Recomposes either the large (classId 0) or the medium stat display with the captured arguments.
internal class AmbientStatDisplaysLambda(
    val value: ValueAndUnit,
    val modifier: Modifier,
    val color: Color,
    val secondaryColor: Color,
    val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            // Any classId other than 0, including unknown or negative values, draws the medium
            // display.
            0 -> AmbientStatLarge(value, modifier, color, secondaryColor)
            else -> AmbientStatMedium(value, modifier, color, secondaryColor)
        }
    }
}

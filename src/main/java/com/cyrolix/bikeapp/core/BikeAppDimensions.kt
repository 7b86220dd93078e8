package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed dimensions: horizontal padding 16dp, space between cards 12dp, vertical card padding 12dp
 * (BikeAppDimensions.java is the compiled form, with the constant defaults folded in).
 */
@Immutable
data class BikeAppDimensions(
    val paddingHorizontal: Dp = 16.dp,
    val spaceBetweenCards: Dp = 12.dp,
    val cardPaddingVertical: Dp = 12.dp,
    val contentSpacing: Dp = 8.dp,
)

/*
 * Display data for one picker provider: a label, plus an optional icon and tint.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class AuthMethodPickerProviderPresentation(
    val label: String,
    val icon: Painter?,
    val tint: Color?,
)

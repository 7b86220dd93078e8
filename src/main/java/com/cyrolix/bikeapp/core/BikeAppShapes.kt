/*
 * Groups the app's rounded corner shapes, defaulting to radii of 16, 24 and 32 dp.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * sheetTop rounds only its top corners.
 */
data class BikeAppShapes(
    val small: RoundedCornerShape = RoundedCornerShape(16.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(24.dp),
    val large: RoundedCornerShape = RoundedCornerShape(32.dp),
    val sheetTop: RoundedCornerShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
)

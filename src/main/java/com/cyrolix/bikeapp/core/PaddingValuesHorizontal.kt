package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Wraps another PaddingValues and zeroes some of its sides; left and right always come from the
 * wrapped value. (PaddingValuesHorizontal.java is the compiled form, where the Dp methods carry
 * mangled names that Java cannot override.)
 */
class PaddingValuesHorizontal(
    @JvmField val original: PaddingValues,
    // 0 keeps only horizontal padding; otherwise top padding is dropped
    @JvmField val classId: Byte = 0,
) : PaddingValues {
    override fun calculateBottomPadding(): Dp = when (classId.toInt()) {
        0 -> 0.dp
        else -> original.calculateBottomPadding()
    }

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = original.calculateLeftPadding(layoutDirection)

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = original.calculateRightPadding(layoutDirection)

    // Top padding is 0 for every classId.
    override fun calculateTopPadding(): Dp = 0.dp
}

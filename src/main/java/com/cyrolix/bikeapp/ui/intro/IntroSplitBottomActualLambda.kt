/*
 * Composes the bottom sheet as it is actually placed, filling the exact size it is given.
 * Scrolling is switched on only when height, the sheet's natural content height, exceeds offset,
 * the space left under the split. For example, 500 against 412 scrolls, while 300 against 524 or
 * equal values do not.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitBottomActualLambda(
    private val height: Int,
    private val offset: Int,
    private val shapeColor: Color,
    private val shape: Shape,
    private val insets: WindowInsets,
    private val bottomPadding: Dp,
    private val content: @Composable (PaddingValues) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntroStyle.IntroSplitBottomSheet(
            shapeColor,
            shape,
            height > offset,
            insets,
            Modifier.fillMaxSize(),
            bottomPadding,
            content,
        )
    }
}

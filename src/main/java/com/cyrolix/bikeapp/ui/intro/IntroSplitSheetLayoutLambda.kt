/*
 * Bundles every argument of IntroStyle.IntroSplitSheetLayout into one object whose invoke makes
 * that call, so the whole split-sheet screen can be passed as a no-argument composable.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitSheetLayoutLambda(
    private val topContent: @Composable (() -> Unit)?,
    private val modifier: Modifier,
    private val sheetHeight: Dp,
    private val insets: WindowInsets,
    private val shapeColor: Color,
    private val shapeColor1: Color,
    private val shape: Shape,
    private val alignment: Alignment,
    private val scrollable: Boolean,
    private val bottomPadding: Dp,
    private val minPadding: Dp,
    private val maxPadding: Dp,
    private val bottomContent: @Composable (PaddingValues) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go positionally in declaration order, so shapeColor and shapeColor1, both
        // Color, must not be swapped, nor the three Dp paddings that follow scrollable. A null
        // topContent is forwarded as null.
        IntroStyle.IntroSplitSheetLayout(
            topContent,
            modifier,
            sheetHeight,
            insets,
            shapeColor,
            shapeColor1,
            shape,
            alignment,
            scrollable,
            bottomPadding,
            minPadding,
            maxPadding,
            bottomContent,
        )
    }
}

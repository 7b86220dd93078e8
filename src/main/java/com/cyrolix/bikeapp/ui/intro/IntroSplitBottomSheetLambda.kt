/*
 * Holds the arguments for IntroStyle.IntroSplitBottomSheet so the sheet can be passed around as a
 * no-argument composable. invoke forwards all seven values in declaration order.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitBottomSheetLambda(
    private val shapeColor: Color,
    private val shape: Shape,
    private val scrollable: Boolean,
    private val insets: WindowInsets,
    private val modifier: Modifier,
    private val sheetHeight: Dp,
    private val content: @Composable (PaddingValues) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // scrollable and sheetHeight are forwarded exactly as given. The measure policy passes
        // false and 0.dp in these positions when it measures the sheet's natural height.
        IntroStyle.IntroSplitBottomSheet(
            shapeColor,
            shape,
            scrollable,
            insets,
            modifier,
            sheetHeight,
            content,
        )
    }
}

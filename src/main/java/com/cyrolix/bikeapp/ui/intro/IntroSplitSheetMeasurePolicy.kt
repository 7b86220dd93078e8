/*
 * Measures and places a top area over a bottom sheet through subcomposition, so the sheet's
 * natural height is known before the split row is chosen. With unbounded height both parts are
 * simply stacked. Otherwise the sheet, and the top unless hasTop is set, are first measured at
 * full width and free height. Those heights choose the split, and both parts are then composed
 * again in their own slots and measured to exact heights. Everything is shifted up by the
 * topPadding guard, so the top begins above the layout's edge.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitSheetMeasurePolicy(
    private val sheetHeight: Dp,
    private val alignment: Alignment,
    private val insets: WindowInsets,
    private val topContent: @Composable () -> Unit,
    private val shapeColor: Color,
    private val shape: Shape,
    private val bottomContent: @Composable (PaddingValues) -> Unit,
    private val minPadding: Dp,
    private val bottomPadding: Dp,
    private val topPadding: Dp,
    private val hasTop: Boolean,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        with(scope) {
            if (!constraints.hasBoundedHeight) {
                val unbounded =
                    subcompose(IntroSplitSheetSlot.Unbounded) {
                        Column(Modifier.fillMaxWidth()) {
                            IntroStyle.IntroSplitTopContent(
                                sheetHeight,
                                alignment,
                                insets,
                                Modifier.fillMaxWidth(),
                                topContent,
                            )
                            IntroStyle.IntroSplitBottomSheet(
                                shapeColor,
                                shape,
                                false,
                                insets,
                                Modifier.fillMaxWidth(),
                                0.dp,
                                bottomContent,
                            )
                        }
                    }
                // minHeight is dropped so the parent's minimum cannot stretch a child, and the
                // layout is as tall as the children together.
                val placeables = unbounded.map { measurable ->
                    measurable.measure(constraints.copy(minHeight = 0))
                }
                return layout(
                    width = constraints.maxWidth,
                    height = placeables.sumOf { it.height },
                ) {
                    // Without a height bound the parts are simply stacked.
                    var y = 0
                    placeables.forEach { placeable ->
                        placeable.place(0, y)
                        y += placeable.height
                    }
                }
            }

            val maxW = constraints.maxWidth
            val maxH = constraints.maxHeight
            // Negative topPadding counts as 0. For example, maxH 800 and a 24 px guard give
            // expandedMaxH 824, the height that all the split arithmetic below uses.
            val rawTopGuardPx = topPadding.roundToPx().coerceAtLeast(0)
            val expandedMaxH = maxH + rawTopGuardPx

            // With hasTop the top's natural height counts as 0. Otherwise a semantics-cleared copy
            // is measured at full width and unbounded height only to read that height.
            val naturalTopH = if (hasTop) {
                0
            } else {
                val topMeasurable = subcompose(
                    IntroSplitSheetSlot.TopNatural,
                    IntroSplitSheetSlotLambda(
                        topPadding = sheetHeight,
                        alignment = alignment,
                        insets = insets,
                        content = topContent,
                        kind = 0,
                    ),
                ).first()
                topMeasurable.measure(Constraints(maxWidth = maxW, minWidth = maxW)).height
            }

            // This is the sheet's natural height without scrolling. It picks the split and later
            // decides whether the sheet scrolls.
            val naturalBottomH = subcompose(IntroSplitSheetSlot.BottomNatural) {
                IntroStyle.IntroSplitBottomSheet(
                    shapeColor,
                    shape,
                    false,
                    insets,
                    Modifier.fillMaxWidth(),
                    0.dp,
                    bottomContent,
                )
            }.first().measure(Constraints(maxWidth = maxW, minWidth = maxW))
                .height

            // This is the floor for the top part's height, so the split never cuts the top below
            // its measured content.
            val preferredH = if (hasTop) {
                sheetHeight.roundToPx()
            } else {
                sheetHeight.roundToPx().coerceAtLeast(naturalTopH)
            }
            // Split point between the top part and the sheet: half of the height unless the sheet needs more.
            val actualBottomH = when {
                // With expandedMaxH 824, a 500 px sheet leaves 324 for the top, raised to
                // preferredH if that is larger. With hasTop this rule applies to a sheet of any
                // size.
                hasTop -> (expandedMaxH - naturalBottomH).coerceAtLeast(preferredH)
                // Without hasTop, a sheet up to half the height, e.g. 300 of 824, gets an even
                // 412/412 split. coerceIn keeps the result within 0..expandedMaxH.
                naturalBottomH > expandedMaxH / 2 -> (expandedMaxH - naturalBottomH).coerceAtLeast(preferredH)
                else -> expandedMaxH / 2
            }.coerceIn(0, expandedMaxH)
            // This is the space left for the sheet, e.g. 824 - 412 = 412, and it is never
            // negative.
            val effectiveBottomH = maxOf(0, expandedMaxH - actualBottomH)
            // minPadding lengthens the top part below the split, under the sheet, and
            // bottomPadding lengthens the sheet past the layout's bottom edge. Negative values of
            // either count as 0.
            val effectiveMinPx = maxOf(minPadding.roundToPx(), 0)
            val effectiveBottomPx = maxOf(bottomPadding.roundToPx(), 0)

            // This uses a slot key separate from TopNatural, since each key may be subcomposed
            // only once per measure pass.
            val topMeasurable = subcompose(
                IntroSplitSheetSlot.Top,
                IntroSplitSheetSlotLambda(
                    topPadding = sheetHeight,
                    alignment = alignment,
                    insets = insets,
                    content = topContent,
                    kind = 1,
                ),
            ).first()
            val topPlaceable = topMeasurable.measure(
                Constraints(
                    maxWidth = maxW,
                    minWidth = maxW,
                    maxHeight = actualBottomH + effectiveMinPx,
                    minHeight = actualBottomH + effectiveMinPx,
                ),
            )

            // Passing naturalBottomH and effectiveBottomH lets the sheet scroll only when its
            // content is taller than the space it gets.
            val bottomMeasurable = subcompose(
                IntroSplitSheetSlot.BottomActual,
                IntroSplitBottomActualLambda(
                    height = naturalBottomH,
                    offset = effectiveBottomH,
                    shapeColor = shapeColor,
                    shape = shape,
                    insets = insets,
                    bottomPadding = bottomPadding,
                    content = bottomContent,
                ),
            ).first()
            val bottomPlaceable = bottomMeasurable.measure(
                Constraints(
                    maxWidth = maxW,
                    minWidth = maxW,
                    maxHeight = effectiveBottomH + effectiveBottomPx,
                    minHeight = effectiveBottomH + effectiveBottomPx,
                ),
            )

            // The layout's size is always maxW by maxH, whatever heights the parts were measured
            // to.
            return layout(
                width = maxW,
                height = maxH,
            ) {
                // Both y positions move up by the guard, e.g. the top at -24 and the sheet at 412
                // - 24 = 388. The sheet is placed second, so it draws over the top where they
                // overlap.
                topPlaceable.place(0, -rawTopGuardPx)
                bottomPlaceable.place(0, actualBottomH - rawTopGuardPx)
            }
        }
    }
}

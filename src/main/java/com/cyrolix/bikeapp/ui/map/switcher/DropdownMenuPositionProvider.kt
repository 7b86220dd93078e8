/*
 * Places a popup menu beside its anchor by trying a fixed list of positions on each axis and
 * taking the first that keeps the menu fully inside the allowed area. Horizontal choices depend on
 * layout direction, and vertical ones keep a 48dp margin from the top and bottom of the window.
 * The anchor and resulting menu rectangle go to the callback before the offset is returned.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.max

class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Vertical margin in pixels. At density 2 it is 96px, so in a 2000px-tall window the menu
        // must lie between y=96 and y=1904.
        val margin = with(density) { 48.dp.roundToPx() }
        val contentOffsetX = with(density) { contentOffset.x.roundToPx() }
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }

        // Candidates in order of preference; the first one that fits the window wins.
        val x =
            if (layoutDirection == LayoutDirection.Ltr) {
                sequenceOf(
                    anchorBounds.left + contentOffsetX,
                    anchorBounds.right - contentOffsetX - popupContentSize.width,
                    if (anchorBounds.left < 0) 0 else windowSize.width - popupContentSize.width
                )
            } else {
                sequenceOf(
                    anchorBounds.right - contentOffsetX - popupContentSize.width,
                    anchorBounds.left + contentOffsetX,
                    if (anchorBounds.right <= windowSize.width) 0 else windowSize.width - popupContentSize.width
                )
            }.firstOrNull {
                // The menu fits only if its whole width is inside the window. For example, with
                // window 1000, anchor 900..980, menu 200 and no offset, start-aligned 900 ends at
                // 1100 and fails, while end-aligned 780 fits and is chosen.
                it >= 0 && it + popupContentSize.width <= windowSize.width
            } ?: (anchorBounds.right - contentOffsetX - popupContentSize.width)

        val outOfTopLimit = margin

        val outOfBottomLimit = windowSize.height - margin

        // Candidates in order are: below the anchor (pushed down to the top margin), above the
        // anchor, centred on the anchor's top edge, then resting on the bottom margin. If none
        // fit, the menu goes above the anchor unclamped.
        val y =
            sequenceOf(
                max(anchorBounds.bottom + contentOffsetY, outOfTopLimit),
                anchorBounds.top - contentOffsetY - popupContentSize.height,
                anchorBounds.top - popupContentSize.height / 2,
                outOfBottomLimit - popupContentSize.height
            ).firstOrNull {
                it >= outOfTopLimit && it + popupContentSize.height <= outOfBottomLimit
            } ?: (anchorBounds.top - contentOffsetY - popupContentSize.height)

        val menuBounds =
            IntRect(
                left = x,
                top = y,
                right = x + popupContentSize.width,
                bottom = y + popupContentSize.height
            )

        // Runs on every position pass, so the callback sees the exact rectangle used.
        onPositionCalculated(anchorBounds, menuBounds)

        return IntOffset(x, y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider) return false

        // Function values compare by identity, so a provider made with a new lambda never equals
        // the old one.
        return contentOffset == other.contentOffset &&
                density == other.density &&
                onPositionCalculated == other.onPositionCalculated
    }

    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=$contentOffset, density=$density, onPositionCalculated=$onPositionCalculated)"
    }
}

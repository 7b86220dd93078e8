/*
 * Two modifiers enlarge a node's merged accessibility area by 10 dp per side while keeping that
 * growth out of layout: the padding sits inside the semantics node, and the outer layout step
 * measures with room for it, then reports the size without it.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

@JvmField
val IncreaseHorizontalSemanticsBounds: Modifier =
    Modifier.layout { measurable, constraints ->
            val padding = 10.dp.roundToPx()
            // At density 2 the padding is 20 px, so a max width of 100 becomes 140, and a 140 px
            // placeable is reported as 100 wide.
            val placeable = measurable.measure(constraints.offset(horizontal = padding * 2))
            layout(width = placeable.width - padding * 2, height = placeable.height) {
                placeable.placeRelative(-padding, 0)
            }
        }
        .semantics(mergeDescendants = true) {}
        .padding(horizontal = 10.dp)

@JvmField
val IncreaseVerticalSemanticsBounds: Modifier =
    Modifier.layout { measurable, constraints ->
            val padding = 10.dp.roundToPx()
            val placeable = measurable.measure(constraints.offset(vertical = padding * 2))
            layout(width = placeable.width, height = placeable.height - padding * 2) {
                placeable.placeRelative(0, -padding)
            }
        }
        .semantics(mergeDescendants = true) {}
        .padding(vertical = 10.dp)

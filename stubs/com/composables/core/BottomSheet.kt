// Stand-in for Compose Unstyled (com.composables.core, not served here): a small working bottom
// sheet. The sheet rests at one of its detents (a height computed from the container and sheet
// heights), follows vertical drags and snaps to the nearest detent when let go. offset is the
// visible height of the sheet in pixels, measured up from the container's bottom.
package com.composables.core

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

class SheetDetent(
    val identifier: String,
    val calculateDetentHeight: (containerHeight: Dp, sheetHeight: Dp) -> Dp,
) {
    companion object {
        val Hidden = SheetDetent("hidden") { _, _ -> 0.dp }
        val FullyExpanded = SheetDetent("fully-expanded") { _, sheetHeight -> sheetHeight }
    }
}

class BottomSheetState(initialDetent: SheetDetent, val detents: List<SheetDetent>) {
    /**
     * Setting the detent moves the sheet at once, whereas the library animates the change.
     */
    var currentDetent: SheetDetent by mutableStateOf(initialDetent)
    private var dragOffset: Float? by mutableStateOf(null)
    private var containerHeight by mutableFloatStateOf(0f)
    private var sheetHeight by mutableFloatStateOf(0f)
    private var density: Density = Density(1f)

    /** Visible height of the sheet in pixels. */
    val offset: Float get() = dragOffset ?: heightOf(currentDetent)

    private fun heightOf(detent: SheetDetent): Float =
        with(density) {
            detent.calculateDetentHeight(containerHeight.toDp(), sheetHeight.toDp()).toPx()
        }.coerceIn(0f, sheetHeight)

    internal fun updateSizes(container: Float, sheet: Float, density: Density) {
        this.density = density
        if (containerHeight != container) containerHeight = container
        if (sheetHeight != sheet) sheetHeight = sheet
    }

    internal fun dragBy(delta: Float) {
        dragOffset = (offset - delta).coerceIn(0f, sheetHeight)
    }

    internal fun settle() {
        val at = offset
        // Picks the detent whose height is nearest the released offset and jumps there at once.
        // The fling velocity that onDragStopped receives is ignored. Compose Unstyled animates the
        // sheet to its target and takes the velocity into account.
        currentDetent = detents.minByOrNull { abs(heightOf(it) - at) } ?: currentDetent
        dragOffset = null
    }
}

open class BottomSheetScope internal constructor(val state: BottomSheetState)

@Composable
fun rememberBottomSheetState(
    initialDetent: SheetDetent,
    detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
): BottomSheetState = remember { BottomSheetState(initialDetent, detents) }

@Composable
fun BottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    content: @Composable BottomSheetScope.() -> Unit,
) {
    val scope = remember(state) { BottomSheetScope(state) }
    SheetLayout(state, modifier) { scope.content() }
}

@Composable
internal fun SheetLayout(state: BottomSheetState, modifier: Modifier, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    val dragState = rememberDraggableState { delta -> state.dragBy(delta) }
    Layout(
        content = {
            Box(
                Modifier.draggable(dragState, Orientation.Vertical, onDragStopped = { state.settle() }),
            ) { content() }
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val placeable = measurables.first().measure(constraints.copy(minHeight = 0))
        val width = constraints.maxWidth
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else placeable.height
        state.updateSizes(height.toFloat(), placeable.height.toFloat(), density)
        layout(width, height) {
            placeable.place(0, (height - state.offset).roundToInt())
        }
    }
}

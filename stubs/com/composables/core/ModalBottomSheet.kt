// Stand-in for Compose Unstyled (com.composables.core, not served here): a modal bottom sheet
// shown in a full-screen dialog with a scrim; reaching the Hidden detent dismisses it.
package com.composables.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class ModalBottomSheetState internal constructor(val bottomSheetState: BottomSheetState) {
    var currentDetent: SheetDetent
        get() = bottomSheetState.currentDetent
        set(value) {
            bottomSheetState.currentDetent = value
        }
}

class ModalBottomSheetScope internal constructor(
    val state: ModalBottomSheetState,
    internal val onDismiss: () -> Unit,
)

@Composable
fun rememberModalBottomSheetState(
    initialDetent: SheetDetent,
    detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
): ModalBottomSheetState = remember { ModalBottomSheetState(BottomSheetState(initialDetent, detents)) }

@Composable
fun ModalBottomSheet(
    state: ModalBottomSheetState,
    onDismiss: () -> Unit = {},
    content: @Composable ModalBottomSheetScope.() -> Unit,
) {
    val scope = remember(state, onDismiss) { ModalBottomSheetScope(state, onDismiss) }
    LaunchedEffect(state) {
        snapshotFlow { state.currentDetent }.collect { if (it === SheetDetent.Hidden) onDismiss() }
    }
    // Once the detent is Hidden, the dialog is dropped at once with no exit animation, whereas the
    // library animates the sheet out.
    if (state.currentDetent === SheetDetent.Hidden) return
    Dialog(
        onDismissRequest = { state.currentDetent = SheetDetent.Hidden },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Box(Modifier.fillMaxSize()) { scope.content() }
    }
}

@Composable
fun ModalBottomSheetScope.Scrim(modifier: Modifier = Modifier, scrimColor: Color = Color.Black.copy(alpha = 0.6f)) {
    Box(
        modifier
            .fillMaxSize()
            .background(scrimColor)
            .clickable { state.currentDetent = SheetDetent.Hidden },
    )
}

@Composable
fun ModalBottomSheetScope.Sheet(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    SheetLayout(state.bottomSheetState, modifier.fillMaxSize(), content)
}

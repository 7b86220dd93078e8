/*
 * Shows the planner chat inside a Compose Dialog. Each invoke receives two transition callbacks
 * plus the composer and change flags, and records whether either callback differs from the last
 * composition. Unless the flags say nothing changed, it bundles the view model, the stored
 * handlers, the visibility state, the renderer and both callbacks into a
 * PlannerChatDialogContentLambda, which becomes the dialog's content. onTransitionStart is also
 * passed as the dialog's dismiss request.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.window.AndroidDialog_androidKt
import androidx.compose.ui.window.DialogProperties

class PlannerChatDialogLambda(
    private val viewModel: PlannerChatViewModel,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onLeft: (Int, Int) -> Unit,
    private val onRight: (Int, Int) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val renderer: RoutePreviewRenderer,
) : (() -> Unit, () -> Unit, GapComposer, Int) -> Unit {
    override fun invoke(
        onTransitionStart: () -> Unit,
        onTransitionEnd: () -> Unit,
        composer: GapComposer,
        changed: Int,
    ) {
        var dirty = changed
        // The composer compares onTransitionStart only when the caller left this slot unset; 4
        // marks it changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changedInstance(onTransitionStart)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(onTransitionEnd)) 32 else 16
        }
        // Example: changed 0, a new onTransitionStart and the same onTransitionEnd give dirty 4 or
        // 16 = 20; 20 and 0x93 is 16, not 146, so the dialog is emitted.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val properties = DialogProperties(231, false, false, false)
            val content =
                PlannerChatDialogContentLambda(
                    viewModel,
                    onTransitionEnd,
                    onDismiss,
                    onConfirm,
                    onCancel,
                    onLeft,
                    onTransitionStart,
                    onRight,
                    visibleState,
                    renderer,
                    0,
                )
            AndroidDialog_androidKt.Dialog(
                onTransitionStart,
                properties,
                Expect_jvmKt.rememberComposableLambda(-1292912784, composer, content),
                composer,
                (dirty and 0xe) or 0x1b0,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

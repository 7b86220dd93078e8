/*
 * Captures every argument that PlannerChatContent needs and repeats that call with whatever
 * composer it is given when invoked. The second argument is ignored. The changed constructor
 * argument is not stored, and the flags come from updateChangedFlags applied to a fixed value, so
 * the caller's mask never reaches PlannerChatContent.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class PlannerChatSheetLambda86(
    val uiState: PlannerChatUiState,
    val onSelect: Function0<*>,
    val onDraftChange: Function1<*, *>,
    val onAppendSuggestion: Function1<*, *>,
    val onClose: Function0<*>,
    val onDismiss: Function0<*>,
    val onSubmit: Function0<*>,
    val onRetry: Function0<*>,
    val content: Function2<*, *, *>,
    val routePreview: ComposableLambdaImpl,
    val modifier: Modifier,
    val onSend: Function2<*, *, *>,
    val onCancel: Function0<*>,
    val onQuickReplySelect: Function2<*, *, *>,
    val onQuickRepliesDismiss: Function0<*>,
    val bottomContent: Function2<*, *, *>,
    changed: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit, and o must be a GapComposer or the cast throws ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as GapComposer
        val updateChangedFlags = Updater.updateChangedFlags(805306369)
        PlannerChatSheetKt.PlannerChatContent(
            uiState, onSelect, onDraftChange, onAppendSuggestion, onClose, onDismiss, onSubmit, onRetry,
            content, routePreview, modifier, onSend, onCancel, onQuickReplySelect, onQuickRepliesDismiss,
            bottomContent, composer, updateChangedFlags,
        )
        return Unit
    }
}

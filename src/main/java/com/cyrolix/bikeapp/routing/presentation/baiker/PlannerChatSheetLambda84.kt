/*
 * Stores a subject, a callback, a third untyped value and a changed mask, then forwards them on
 * invoke to one of three composables chosen by classId. Value 0 shows
 * PlannerChatLossConfirmationDialog for a PlannerChatPendingAction, value 1 shows
 * PlannerChatFeedbackContent for a PlannerChatFeedbackState, and any other value calls
 * IntPair.OtherItem with a MediaUploadItem. The subject and the extra value are untyped, so each
 * branch casts them, and a mismatch with classId throws ClassCastException.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.util.IntPair
import io.intercom.android.sdk.m5.conversation.states.MediaUploadItem

class PlannerChatSheetLambda84 : Function2<Any?, Any?, Any?> {
    /** Selects which of the merged lambda bodies [invoke] runs. */
    val classId: Byte
    val subject: Any?
    val callback: Function<*>
    val onDismiss: Function0<*>

    /** The [Modifier] for the sheet bodies, a second callback for the media item body. */
    val modifierOrCallback: Any?
    val changed: Short

    /**
     * Always produces classId 1, which is the feedback content body.
     */
    constructor(
        state: PlannerChatFeedbackState,
        onCommentChange: Function1<*, *>,
        onDismiss: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) {
        classId = 1
        this.subject = state
        this.callback = onCommentChange
        this.onDismiss = onDismiss
        this.modifierOrCallback = modifier
        // Narrowing to Short keeps only the low 16 bits, so a mask above 32767 changes sign and
        // loses its higher bits.
        this.changed = changed.toShort()
    }

    /**
     * This constructor takes onDismiss before callback, which is the reverse of the first
     * constructor's order.
     */
    constructor(
        subject: Any?,
        onDismiss: Function0<*>,
        callback: Function<*>,
        modifierOrCallback: Any?,
        changed: Int,
        classId: Byte,
    ) {
        this.classId = classId
        this.subject = subject
        this.onDismiss = onDismiss
        this.callback = callback
        this.modifierOrCallback = modifierOrCallback
        this.changed = changed.toShort()
    }

    /**
     * Only the composer in o is read, and o1 is ignored in all three branches.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        val changed = changed
        val extra = modifierOrCallback
        val callback = callback
        val subject = subject
        when (classId.toInt()) {
            0 -> {
                val action = subject as PlannerChatPendingAction
                val onConfirm = callback as Function0<*>
                val modifier = extra as Modifier
                val composer = o as GapComposer
                // OR-ing in 1 sets the lowest bit of the stored mask before updateChangedFlags
                // transforms it. For example, a stored changed of 6 becomes 7 here.
                val updateChangedFlags = Updater.updateChangedFlags(changed.toInt() or 1)
                PlannerChatSheetKt.PlannerChatLossConfirmationDialog(
                    action, onDismiss, onConfirm, modifier, composer, updateChangedFlags,
                )
                return unit
            }
            1 -> {
                val state = subject as PlannerChatFeedbackState
                val onCommentChange = callback as Function1<*, *>
                val modifier = extra as Modifier
                val composer = o as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed.toInt() or 1)
                PlannerChatSheetKt.PlannerChatFeedbackContent(
                    state, onCommentChange, onDismiss, modifier, composer, updateChangedFlags,
                )
                return unit
            }
            else -> {
                val item = subject as MediaUploadItem
                val firstCallback = callback as Function1<*, *>
                val secondCallback = extra as Function1<*, *>
                val composer = o as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed.toInt() or 1)
                IntPair.OtherItem(item, onDismiss, firstCallback, secondCallback, composer, updateChangedFlags)
                return unit
            }
        }
    }
}

/*
 * Holds one set of planner chat callbacks and uses classId to pick one of three composable bodies.
 * The first constructor fixes classId at 2, which calls PlannerChatFullscreenDialog with the
 * stored modifier. Body 0 wraps a fresh instance with classId 1 in FlavorTheme. Body 1 reads the
 * PlannerChatUiState from the shared MutableState, builds callbacks bound to the model and renders
 * PlannerChatContent, followed by PlannerChatFeedbackSheet when feedback is present. The same
 * fields pass unchanged from one level to the next, so stateOrModifier must hold a MutableState
 * for classIds 0 and 1 and a Modifier for every other value.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`ButtonKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import kotlin.reflect.KFunction

/**
 * Compose calls this with the composer as the first argument and a changed mask as the second, and
 * every branch returns Unit.
 */
class PlannerChatSheetLambda75 : Function2<Any?, Any?, Any?> {
    /** Selects which of the merged lambda bodies [invoke] runs. */
    val classId: Byte
    /**
     * Body 1 binds its remembered method references to this model, and the else branch passes it
     * straight to the fullscreen dialog.
     */
    val model: PlannerChatViewModel
    val renderer: RoutePreviewRenderer
    val onSelect: Function0<*>
    val onClose: Function0<*>
    val onDismiss: Function0<*>
    val onSubmit: Function0<*>
    val onCancel: Function0<*>
    val content: Function2<*, *, *>

    /** The UI state holder for the composable bodies, the [Modifier] for the dialog body. */
    val stateOrModifier: Any?
    val bottomContent: Function2<*, *, *>

    /**
     * Always sets classId to 2, so instances built here take the else branch of invoke. The
     * changed argument is not stored, because that branch computes its flags from a constant.
     */
    constructor(
        model: PlannerChatViewModel,
        renderer: RoutePreviewRenderer,
        onSelect: Function0<*>,
        onClose: Function0<*>,
        onDismiss: Function0<*>,
        onSubmit: Function0<*>,
        onCancel: Function0<*>,
        content: Function2<*, *, *>,
        modifier: Modifier,
        bottomContent: Function2<*, *, *>,
        changed: Int,
    ) {
        classId = 2
        this.model = model
        this.renderer = renderer
        this.onSelect = onSelect
        this.onClose = onClose
        this.onDismiss = onDismiss
        this.onSubmit = onSubmit
        this.onCancel = onCancel
        this.content = content
        this.stateOrModifier = modifier
        this.bottomContent = bottomContent
    }

    /**
     * Body 0 uses this constructor to build the classId 1 instance. Its argument order differs
     * from the first constructor, and several Function0 parameters sit side by side, so swapping
     * two of them still compiles without a type error.
     */
    constructor(
        model: PlannerChatViewModel,
        onSelect: Function0<*>,
        onClose: Function0<*>,
        onDismiss: Function0<*>,
        onSubmit: Function0<*>,
        content: Function2<*, *, *>,
        onCancel: Function0<*>,
        bottomContent: Function2<*, *, *>,
        state: MutableState<*>,
        renderer: RoutePreviewRenderer,
        classId: Byte,
    ) {
        this.classId = classId
        this.model = model
        this.onSelect = onSelect
        this.onClose = onClose
        this.onDismiss = onDismiss
        this.onSubmit = onSubmit
        this.content = content
        this.onCancel = onCancel
        this.bottomContent = bottomContent
        this.stateOrModifier = state
        this.renderer = renderer
    }

    /**
     * Bodies 0 and 1 read the changed mask in o1, but the else branch ignores o1 entirely.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        val target = stateOrModifier
        when (classId.toInt()) {
            0 -> {
                val state = target as MutableState<*>
                val composer = o as GapComposer
                val intValue = o1 as Int
                // The mask and the composer together decide whether to run. When shouldExecute
                // declines, skipToGroupEnd keeps the output from the previous composition instead
                // of emitting it again.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The inner lambda is remembered under a fixed key in this composer, so
                    // recompositions reuse the same wrapper. FlavorTheme then wraps the classId 1
                    // instance, which shares the same state and callbacks.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            780745424,
                            composer,
                            PlannerChatSheetLambda75(
                                model, onSelect, onClose, onDismiss, onSubmit, content, onCancel,
                                bottomContent, state, renderer, 1.toByte(),
                            ),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val state: State<*> = target as MutableState<*>
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The focus owner and the keyboard controller are read here because the send
                    // callback below captures both. The controller may be null when no keyboard
                    // controller is provided.
                    val owner = composer.consume(CompositionLocalsKt.LocalFocusManager) as FocusOwner
                    val controller = composer.consume(CompositionLocalsKt.LocalSoftwareKeyboardController) as SoftwareKeyboardController?
                    HtmlTextKt.StatusBarForLightBackgroundEffect(0, composer)
                    // Reading state.value inside this body subscribes it to the state, so each new
                    // PlannerChatUiState recomposes this body.
                    val value = state.value as PlannerChatUiState
                    val model = model
                    val empty = Composer.Empty

                    // All five remember blocks below follow the same pattern. Each reads the next
                    // remembered slot and creates a new method reference only when model is a
                    // different instance or the slot still holds Composer.Empty, so the callbacks
                    // keep their identity across recompositions. Slots are matched by position, so
                    // these blocks must keep their order and count.
                    val draftChanged = composer.changedInstance(model)
                    var rememberedDraft = composer.rememberedValue()
                    if (draftChanged || rememberedDraft === empty) {
                        val reference = model::updateDraft
                        composer.updateRememberedValue(reference)
                        rememberedDraft = reference
                    }
                    val updateDraft = rememberedDraft as KFunction<*>

                    val suggestionChanged = composer.changedInstance(model)
                    var rememberedSuggestion = composer.rememberedValue()
                    if (suggestionChanged || rememberedSuggestion === empty) {
                        val reference = model::appendSuggestion
                        composer.updateRememberedValue(reference)
                        rememberedSuggestion = reference
                    }
                    val appendSuggestion = rememberedSuggestion as KFunction<*>

                    val retryChanged = composer.changedInstance(model)
                    var rememberedRetry = composer.rememberedValue()
                    if (retryChanged || rememberedRetry === empty) {
                        val reference = model::retry
                        composer.updateRememberedValue(reference)
                        rememberedRetry = reference
                    }
                    val retry = rememberedRetry as KFunction<*>

                    val quickReplyChanged = composer.changedInstance(model)
                    var rememberedQuickReply = composer.rememberedValue()
                    if (quickReplyChanged || rememberedQuickReply === empty) {
                        rememberedQuickReply = model::selectQuickReply
                        composer.updateRememberedValue(rememberedQuickReply)
                    }
                    val selectQuickReply = rememberedQuickReply as KFunction<*>

                    val dismissRepliesChanged = composer.changedInstance(model)
                    var rememberedDismissReplies = composer.rememberedValue()
                    if (dismissRepliesChanged || rememberedDismissReplies === empty) {
                        rememberedDismissReplies = model::dismissQuickReplies
                        composer.updateRememberedValue(rememberedDismissReplies)
                    }
                    val dismissQuickReplies = rememberedDismissReplies as KFunction<*>

                    // This fill-max-size modifier is what PlannerChatContent receives as its
                    // modifier argument.
                    val element = SizeKt.FillWholeMaxSize
                    val onDraftChange = updateDraft as Function1<*, *>
                    val onAppendSuggestion = appendSuggestion as Function1<*, *>
                    val onRetry = retry as Function0<*>
                    // The route preview slot wraps the renderer, and the fixed key lets the same
                    // lambda be reused on later recompositions.
                    val routePreview = Expect_jvmKt.rememberComposableLambda(
                        -1348860876,
                        composer,
                        `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`(renderer, 5.toByte()),
                    )
                    // This uses the non-short-circuit or, so all three change checks run on every
                    // pass and each one records its comparison in its slot. The send callback is
                    // rebuilt when the focus owner, the keyboard controller or the model changes.
                    val sendChanged = composer.changedInstance(owner) or composer.changed(controller) or
                        composer.changedInstance(model)
                    var rememberedSend = composer.rememberedValue()
                    if (sendChanged || rememberedSend === empty) {
                        rememberedSend = `ButtonKt$$ExternalSyntheticLambda1`(owner, controller, model, 19.toByte())
                        composer.updateRememberedValue(rememberedSend)
                    }
                    val onSend = rememberedSend as Function2<*, *, *>
                    val onQuickReplySelect = selectQuickReply as Function2<*, *, *>
                    val onQuickRepliesDismiss = dismissQuickReplies as Function0<*>
                    PlannerChatSheetKt.PlannerChatContent(
                        value, onSelect, onDraftChange, onAppendSuggestion, onClose, onDismiss, onSubmit,
                        onRetry, content, routePreview, element, onSend, onCancel, onQuickReplySelect,
                        onQuickRepliesDismiss, bottomContent, composer, 805306368,
                    )

                    val feedback = (state.value as PlannerChatUiState).feedback
                    // A null feedback emits an empty group and a non-null feedback emits the sheet
                    // in a group with a different key. Switching between the two therefore
                    // replaces the group as a whole instead of misaligning the remembered slots
                    // inside it.
                    if (feedback == null) {
                        composer.startReplaceGroup(1940678006)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1940678007)

                        // These three remembered references live inside the non-null group. They
                        // are discarded when feedback becomes null and created again the next time
                        // feedback is set.
                        val commentChanged = composer.changedInstance(model)
                        var rememberedComment = composer.rememberedValue()
                        if (commentChanged || rememberedComment === empty) {
                            val reference = model::updateFeedbackComment
                            composer.updateRememberedValue(reference)
                            rememberedComment = reference
                        }
                        val onCommentChange = (rememberedComment as KFunction<*>) as Function1<*, *>

                        val submitChanged = composer.changedInstance(model)
                        var rememberedSubmit = composer.rememberedValue()
                        if (submitChanged || rememberedSubmit === empty) {
                            val reference = model::submitFeedback
                            composer.updateRememberedValue(reference)
                            rememberedSubmit = reference
                        }
                        val onFeedbackSubmit = (rememberedSubmit as KFunction<*>) as Function0<*>

                        val dismissChanged = composer.changedInstance(model)
                        var rememberedDismiss = composer.rememberedValue()
                        if (dismissChanged || rememberedDismiss === empty) {
                            val reference = model::dismissFeedback
                            composer.updateRememberedValue(reference)
                            rememberedDismiss = reference
                        }
                        PlannerChatSheetKt.PlannerChatFeedbackSheet(
                            feedback, onCommentChange, onFeedbackSubmit,
                            (rememberedDismiss as KFunction<*>) as Function0<*>, null, composer, 0,
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // This branch is reached for classId 2 and for any value other than 0 and 1. It
                // does not read o1, and it derives the changed flags from a fixed constant through
                // Updater.updateChangedFlags.
                val modifier = target as Modifier
                val composer = o as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(805306441)
                PlannerChatSheetKt.PlannerChatFullscreenDialog(
                    model, renderer, onSelect, onClose, onDismiss, onSubmit, onCancel, content, modifier,
                    bottomContent, composer, updateChangedFlags,
                )
                return unit
            }
        }
    }
}

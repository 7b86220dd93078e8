/*
 * Builds a full-size Scaffold painted with the theme's surface color inside a ColumnScope. The
 * captured values are split among three remembered slot lambdas. The first receives onBack, the
 * haze state and style, onOpen and the UI state. PlannerChatSheetLambda3 receives the scrim color,
 * the quick-reply clarification, and the keyboard, focus, draft and retry inputs.
 * PlannerChatSheetLambda4 receives the transcript scroll connection, the list state, the items and
 * the int states. The UI state goes to all three lambdas and the haze state to the first and the
 * last. Each lambda is remembered under its own fixed key, so the Scaffold gets the same instances
 * across recompositions.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.compose.`DialogHostKt$$ExternalSyntheticLambda1`
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import kotlinx.collections.immutable.ImmutableList

/**
 * The class itself uses none of these values, and every one of them is only forwarded to the slot
 * lambdas.
 */
class PlannerChatSheetLambda85(
    val onBack: Function0<*>,
    val hazeState: HazeState,
    val hazeStyle: HazeStyle,
    val onOpen: Function0<*>,
    val uiState: PlannerChatUiState,
    val scrimColor: Long,
    val clarification: PlannerChatQuickReplyClarification,
    val onAnswer: Function2<*, *, *>,
    val onHide: Function0<*>,
    val isEnabled: Boolean,
    val keyboardController: SoftwareKeyboardController?,
    val isExpanded: Boolean,
    val onSubmitText: Function2<*, *, *>,
    val focusState: MutableState<*>,
    val focusRequester: FocusRequester,
    val hasFocus: Boolean,
    val onClear: Function0<*>,
    val onDraftChange: Function1<*, *>,
    val onCommentChange: Function1<*, *>,
    val onRetry: Function0<*>,
    val maxLines: Int,
    val onSuggestion: Function0<*>,
    val transcriptScrollConnection: TranscriptScrollConnection,
    val listState: LazyListState,
    val onScroll: Function2<*, *, *>,
    val items: ImmutableList<*>,
    val itemCount: Int,
    val scrollOffset: ParcelableSnapshotMutableIntState,
    val onAction: Function2<*, *, *>,
    val index: Int,
    val pendingIndex: ParcelableSnapshotMutableIntState,
    val content: ComposableLambdaImpl,
    val lastIndex: ParcelableSnapshotMutableIntState,
    val onFinish: Function0<*>,
    val dirty: ParcelableSnapshotMutableIntState,
    visible: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Storing visible as a read-only State means this class cannot assign to it. It is passed on
     * as the last argument of PlannerChatSheetLambda4.
     */
    val visible: State<*> = visible

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The scope is cast but not used anywhere else in this body.
        val scope = o as ColumnScope
        val composer = o1 as GapComposer
        val intValue = o2 as Int
        // The skip test here masks the changed value with 0x11, unlike the two-argument bodies,
        // which mask with 3. When shouldExecute declines, skipToGroupEnd keeps the previously
        // composed Scaffold.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            val element = SizeKt.FillWholeMaxSize
            // The background comes from LocalBikeAppColors at this point in the tree, so a
            // different color provider higher up changes the Scaffold's color.
            val surface = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).surface
            val insets = OffsetKt.`WindowInsets$default`(0, 14)
            val state = hazeState
            val state1 = uiState
            CardKt.Scaffold_TvnljyQ(
                element,
                Expect_jvmKt.rememberComposableLambda(
                    -833455951,
                    composer,
                    `DialogHostKt$$ExternalSyntheticLambda1`(onBack, state, hazeStyle, onOpen, state1, 7.toByte()),
                ),
                Expect_jvmKt.rememberComposableLambda(
                    604596914,
                    composer,
                    PlannerChatSheetLambda3(
                        scrimColor, state1, clarification, onAnswer, onHide, isEnabled, keyboardController,
                        isExpanded, onSubmitText, focusState, focusRequester, hasFocus, onClear, onDraftChange,
                        onCommentChange, onRetry, maxLines, onSuggestion,
                    ),
                ),
                null,
                null,
                0,
                surface,
                0L,
                insets,
                Expect_jvmKt.rememberComposableLambda(
                    -50076804,
                    composer,
                    PlannerChatSheetLambda4(
                        state, transcriptScrollConnection, listState, onScroll, items, itemCount, scrollOffset,
                        onAction, index, pendingIndex, content, state1, lastIndex, onFinish, dirty, visible,
                    ),
                ),
                composer,
                805306806,
                184,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

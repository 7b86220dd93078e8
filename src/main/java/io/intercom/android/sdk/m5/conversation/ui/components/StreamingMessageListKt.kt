/*
 * Lays out the conversation as a LazyColumn of rows and slots the live streaming answer in before
 * the first typing-indicator or footer-notice row, or after all rows when neither exists. An empty
 * anchor item closes the list. A shared chatHasScrolled state, derived from canScrollForward,
 * records whether the list sits at its end. That state drives the jump to the last item when rows
 * change, decides whether the keyboard offset is given back on dismiss, and feeds
 * StreamingAnswerItem as its isAtBottom source. When the last row is a footer, suggestion or
 * quick-reply row, a custom arrangement pins it to the bottom of short content.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.components.getTextStyle
import io.intercom.android.sdk.m5.conversation.states.ContentRow
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposerHalfSize
import io.intercom.android.sdk.m5.conversation.utils.keyboardAsState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Message list that shows the streaming answer in a slot before the first trailing row.
 */
@Composable
internal fun StreamingMessageList(
    contentRows: List<ContentRow>,
    stateFlow: StateFlow<StreamingMessageUiState?>,
    streamingStateFlow: StateFlow<Boolean>,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    onSuggestionClick: (ComposerSuggestion) -> Unit = {},
    onReplyClicked: (ReplyOption) -> Unit = {},
    onRetryMessageClicked: (ContentRow.BubbleMessageRow) -> Unit = {},
    onRetryMediaClicked: (MediaUploadData) -> Unit = {},
    onSubmitAttribute: (CustomAttribute) -> Unit = {},
    navigateToTicketDetail: () -> Unit = {},
    onCreateTicket: (String) -> Unit = {},
    hasBottomContent: Boolean = false,
    navigateToAnotherConversation: (String) -> Unit = {},
    isDockedComposerVisible: Boolean = false,
    onInlineSourcesClick: ((String, ContentRow.FinAnswerRow) -> Unit)? = null,
    showReportAiAnswerButton: Boolean = true,
    onReportAiAnswer: () -> Unit = {},
) {
    val context = LocalContext.current

    // This is collected as a State so the slot logic here and every row item, which receives the
    // State object itself, read the current streaming flag.
    val isStreamingActive = streamingStateFlow.collectAsState()

    // Index of the first trailing row (typing indicator or footer notice), or the end of the list.
    // The streaming answer is shown at this slot.
    val streamingSlotIndex = remember(contentRows) {
        // Example: rows [bubble, bubble, typing indicator] give slot 2, so the answer sits between
        // the second bubble and the indicator. With no trailer, the slot equals the row count and
        // the answer is appended after every row.
        val trailerIdx = contentRows.indexOfFirst { it is ContentRow.TypingIndicatorRow || it is ContentRow.FooterNoticeRow }
        if (trailerIdx >= 0) trailerIdx else contentRows.size
    }

    val streamingMessageTopGap = remember(contentRows, streamingSlotIndex) {
        // When the slot is 0, getOrNull(-1) returns null and the gap falls back to 16.dp.
        val rowAboveSlot = contentRows.getOrNull(streamingSlotIndex - 1)
        when (rowAboveSlot) {
            is ContentRow.TicketStatusRow, is ContentRow.MergedConversationRow -> 24.dp
            else -> 16.dp
        }
    }

    // Keyboard state
    val state = keyboardAsState()

    // Scroll offset applied for the keyboard, in px
    var imeHeight by remember { mutableFloatStateOf(0f) }

    // The overlay height is the text style's font size in dp, raised to at least 16, plus 6 and 6,
    // then converted to px. Example: a 14 sp font at font scale 1 gives 16 + 12 = 28 dp, which is
    // 56 px at density 2.
    val dockedBottomOverlayHeightPx = if (isDockedComposerVisible) {
        val density = LocalDensity.current
        val poweredByHeightDp = with(LocalDensity.current) {
            getTextStyle().fontSize.toDp().value.coerceAtLeast(16f) + 6f + 6f
        }
        with(density) { poweredByHeightDp.dp.toPx() }
    } else {
        0f
    }
    val chatHasScrolled = remember { mutableStateOf(false) }

    /* ── Once the keyboard has settled, scroll the docked overlay into view ─ */
    val keyboardVisible = state.value.isVisible
    val isAnimating = state.value.isAnimating
    LaunchedEffect(keyboardVisible, isAnimating) {
        // This acts only once the keyboard is shown and its animation has ended. It scrolls by the
        // overlay height and stores that amount so the dismiss effect can undo it.
        if (state.value.isVisible == true && state.value.isAnimating != true) {
            lazyListState.animateScrollBy(dockedBottomOverlayHeightPx)
            imeHeight = dockedBottomOverlayHeightPx
        }
    }

    /* ── Give back the keyboard offset when the keyboard is dismissed ──────── */
    val isDismissed = state.value.isDismissed
    LaunchedEffect(isDismissed) {
        if (state.value.isDismissed == true && imeHeight != 0f) {
            // The reverse scroll is skipped when the list is at its end, so a bottom-pinned list
            // is not pulled away. imeHeight is reset in both cases, so the offset is given back at
            // most once per keyboard show.
            if (!chatHasScrolled.value) lazyListState.animateScrollBy(-imeHeight)
            imeHeight = 0f
        }
    }

    // Track whether the list is scrolled to the bottom
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.canScrollForward }
            .map { canScrollForward -> !canScrollForward }
            .collect { chatHasScrolled.value = it }
    }

    // Stay at the bottom when the rows change
    LaunchedEffect(contentRows) {
        // This reruns for each new row list. Because the anchor is the last item,
        // scrollToItem(itemCount - 1) reaches the absolute end of the content.
        if (chatHasScrolled.value) {
            val itemCount = lazyListState.layoutInfo.totalItemsCount
            if (itemCount > 0) lazyListState.scrollToItem(itemCount - 1)
        }
    }

    // The pinned arrangement is not used while the answer streams after all rows, because then the
    // answer, not a footer-like row, is the last item.
    val verticalArrangement: Arrangement.Vertical = if (!isStreamingActive.value || streamingSlotIndex < contentRows.size) {
        val lastRow = contentRows.lastOrNull()
        if (lastRow is ContentRow.FooterNoticeRow || lastRow is ContentRow.ComposerSuggestionRow || lastRow is ContentRow.QuickRepliesRow) {
            val totalRows = contentRows.size + (if (isStreamingActive.value) 1 else 0)
            // pinnedIndex is the column position of the last row, counting the streaming item when
            // it is shown. The anchor that follows it is also packed at the bottom.
            val pinnedIndex = totalRows - 1
            // Items before the pinned index stack from the top, the rest sit at the bottom
            object : Arrangement.Vertical {
                override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
                    // Example: three rows, no streaming, sizes 40, 50, 30 and 0 for the anchor, in
                    // a 300 px column. pinnedIndex is 2, so items 0 and 1 get 0 and 40. Walking
                    // back from 300, the anchor gets 300 and item 2 gets 270.
                    var top = 0
                    for (i in sizes.indices) {
                        if (i < pinnedIndex) {
                            outPositions[i] = top
                            top += sizes[i]
                        }
                    }
                    var bottom = totalSize
                    for (i in sizes.indices.reversed()) {
                        if (i >= pinnedIndex) {
                            bottom -= sizes[i]
                            outPositions[i] = bottom
                        }
                    }
                }
            }
        } else Arrangement.Top
    } else Arrangement.Top

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(
            bottom = 16.dp + (if (hasBottomContent) ComposerHalfSize else 0.dp),
        ),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The answer item goes just before the row at the slot index under one fixed key. This
        // branch and the one after the loop never both fire, because the slot is either inside the
        // list or equal to its size.
        contentRows.forEachIndexed { index, row ->
            if (index == streamingSlotIndex && isStreamingActive.value) {
                val answerItem = StreamingAnswerItem(lazyListState = lazyListState, isAtBottom = { chatHasScrolled.value }, topGap = streamingMessageTopGap, stateFlow = stateFlow)
                item(key = "streaming_message") {
                    answerItem(this)
                }
            }
            // The streaming State itself is passed, not its value, so each row reads it during its
            // own composition.
            val rowItem = StreamingMessageListRowItem(index = index, streamingSlotIndex = streamingSlotIndex, item = row, contentRows = contentRows, navigateToTicketDetail = navigateToTicketDetail, onSuggestionClick = onSuggestionClick, onReplyClicked = onReplyClicked, context = context, onRetryMessageClicked = onRetryMessageClicked, onSubmitAttribute = onSubmitAttribute, onRetryMediaClicked = onRetryMediaClicked, onCreateTicket = onCreateTicket, onInlineSourcesClick = onInlineSourcesClick, showReportAiAnswerButton = showReportAiAnswerButton, onReportAiAnswer = onReportAiAnswer, navigateToAnotherConversation = navigateToAnotherConversation, isStreamingActiveDelegate = isStreamingActive)
            item(key = row.key) {
                rowItem(this)
            }
        }

        if (streamingSlotIndex >= contentRows.size && isStreamingActive.value) {
            val answerItem = StreamingAnswerItem(lazyListState = lazyListState, isAtBottom = { chatHasScrolled.value }, topGap = streamingMessageTopGap, stateFlow = stateFlow)
            item(key = "streaming_message") {
                answerItem(this)
            }
        }

        // Anchor: invisible, zero-height item at the very end of the list.
        item(key = "last_anchor_row") {
            Spacer(Modifier.fillMaxWidth())
        }
    }
}

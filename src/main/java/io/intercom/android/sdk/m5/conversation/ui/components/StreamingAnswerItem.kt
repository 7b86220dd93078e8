/*
 * Renders the live streaming answer as a lazy list item and keeps the list at its end while the
 * answer grows. A local flag starts from isAtBottom(). It is cleared as soon as a drag starts, and
 * otherwise it is re-synced from isAtBottom() after drags and whenever that value changes. Every
 * size change of the answer is copied into a height state. Each new height then triggers a jump to
 * the last list item, but only while the flag is set.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import io.intercom.android.sdk.m5.conversation.ui.components.row.StreamingMessageContent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Content of the streaming answer item in [StreamingMessageList].
 */
class StreamingAnswerItem(
    private val lazyListState: LazyListState,
    private val isAtBottom: () -> Boolean,
    private val topGap: Dp,
    private val stateFlow: StateFlow<StreamingMessageUiState?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val streamingTrailingSpacerHeightPx = remember { mutableIntStateOf(0) }
        val chatHasScrolled = remember { mutableStateOf(isAtBottom()) }

        // Update scroll state immediately when user scrolls
        LaunchedEffect(lazyListState) {
            // Only drag interactions count here. A Start clears the flag at once, so the
            // auto-follow below stops scrolling under the user's finger; a Stop or Cancel restores
            // the flag from isAtBottom().
            lazyListState.interactionSource.interactions
                .filterIsInstance<DragInteraction>()
                .collect { chatHasScrolled.value = it !is DragInteraction.Start && isAtBottom() }
        }

        // Follow the list's bottom state
        LaunchedEffect(lazyListState) {
            snapshotFlow { isAtBottom() }.collect { chatHasScrolled.value = it }
        }

        // Keep the growing answer in view while the list sits at the bottom
        LaunchedEffect(lazyListState) {
            // This runs once per measured height change. The totalItemsCount check keeps
            // scrollToItem from ever receiving -1 when the list is empty.
            snapshotFlow { streamingTrailingSpacerHeightPx.intValue }.collect {
                if (chatHasScrolled.value) {
                    val itemCount = lazyListState.layoutInfo.totalItemsCount
                    if (itemCount > 0) lazyListState.scrollToItem(itemCount - 1)
                }
            }
        }

        StreamingMessageContent(
            stateFlow,
            Modifier
                .fillMaxWidth()
                .padding(top = topGap)
                .onSizeChanged { streamingTrailingSpacerHeightPx.intValue = it.height },
            true,
        )
    }
}

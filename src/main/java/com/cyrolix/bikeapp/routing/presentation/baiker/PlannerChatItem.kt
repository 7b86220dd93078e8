/*
 * Renders one chat transcript row and picks the user or assistant layout from the message's type.
 * Only the newest user message and the newest assistant response get a size listener. That
 * listener writes the row's measured pixel height into the matching shared MutableIntState, so
 * other code can read those heights. Every other row gets a plain modifier.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.PlannerChatItem(
    items: List<PlannerChatMessage>,
    index: Int,
    newestUserMessageIndex: Int,
    newestUserMessageHeight: MutableIntState,
    onVote: (voteId: Int, answer: Boolean) -> Unit,
    onOpenRoutes: (messageId: String, payload: PlannerRoutesPayload) -> Unit,
    newestAssistantResponseIndex: Int,
    newestAssistantResponseHeight: MutableIntState,
    routePreviewContent: @Composable () -> Unit,
) {
    // index must lie within items, or the lookup throws.
    when (val message = items[index]) {
        is PlannerChatMessage.User -> {
            val baseModifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp)
            // Keyed on the state object, so the setter is rebuilt only when a different state is
            // passed, not on every recomposition.
            val messageHeightSetter = remember(newestUserMessageHeight) {
                MessageHeightSetter(newestUserMessageHeight)
            }
            UserMessage(
                modifier = if (index == newestUserMessageIndex) {
                    baseModifier.onSizeChanged {
                        messageHeightSetter(it.height)
                    }
                } else {
                    baseModifier
                },
                text = message.text,
            )
        }

        is PlannerChatMessage.Assistant -> {
            val messageHeightSetter = remember(newestAssistantResponseHeight) {
                MessageHeightSetter(newestAssistantResponseHeight)
            }
            AssistantMessage(
                message = message,
                onVote = onVote,
                onOpenRoutes = onOpenRoutes,
                modifier = if (index == newestAssistantResponseIndex) {
                    // Unlike the user row, this row adds no width or padding.
                    Modifier.onSizeChanged { messageHeightSetter(it.height) }
                } else {
                    Modifier
                },
                routePreviewContent = routePreviewContent,
            )
        }
    }
}

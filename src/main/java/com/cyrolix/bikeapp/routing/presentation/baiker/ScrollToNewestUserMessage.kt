/*
 * Scrolls the transcript so the newest user message sits at the top, but only while anchoring is
 * on and totalHeight is positive.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private suspend fun scrollToNewestUserMessage(
    initialScroll: Ref.BooleanRef,
    listState: LazyListState,
    newestUserMessageIndex: Int,
    keepLatestMessageAnchored: MutableState<Boolean>,
    totalHeight: Int,
) {
    if (totalHeight > 0 && keepLatestMessageAnchored.value) {
        // Only the first scroll is animated; later ones jump straight to the item.
        if (initialScroll.element) {
            // Cleared before the suspend call, so if the animation is cancelled, later calls still
            // jump instantly.
            initialScroll.element = false
            listState.animateScrollToItem(
                index = newestUserMessageIndex,
                scrollOffset = 0,
            )
        } else {
            listState.scrollToItem(newestUserMessageIndex)
        }
    }
}

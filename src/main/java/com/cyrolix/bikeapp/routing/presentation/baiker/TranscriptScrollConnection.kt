/*
 * Watches nested scrolling in the transcript and turns off keepLatestMessageAnchored once the user
 * drags it. It never consumes any scroll itself.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

private class TranscriptScrollConnection(
    private val keepLatestMessageAnchored: MutableState<Boolean>,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // A user drag that actually moved the transcript stops anchoring to the latest message.
        if (source == NestedScrollSource.Drag && consumed.y != 0f) {
            // Other sources, such as flings, leave the flag unchanged.
            keepLatestMessageAnchored.value = false
        }
        // Returning zero leaves all remaining scroll for parents to handle.
        return Offset.Zero
    }
}

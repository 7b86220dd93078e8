/*
 * Builds the planner chat composer card: a column clipped to the app's medium shape that holds a
 * text field bound to the state's draft, followed by suggestion chips only when the session allows
 * them. Edits go out through onDraftChange, and sending reaches onDone either from the keyboard's
 * Send action or from the trailing send icon. Chip taps and chip dismissal are handed straight to
 * the caller's callbacks.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalSurfaceBackground

/** Composer card of the planner chat: text input followed by the suggestion chips. */
@Composable
internal fun PlannerChatSheetContent(
    state: PlannerChatUiState,
    focusRequester: FocusRequester,
    enabled: Boolean,
    onDone: () -> Unit,
    onDraftChange: (String) -> Unit,
    isBusy: Boolean,
    onSuggestionClick: (String) -> Unit,
    onSuggestionsClosed: () -> Unit,
    placeholderRes: Int,
) {
    // The same shape drives the shadow, the clip and the text field, so the field's outline
    // follows the card's corners.
    val shape = LocalBikeAppShapes.current.medium
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(2.dp, shape)
            .clip(shape)
            .background(LocalSurfaceBackground.current, RectangleShape)
            .testTag("planner-chat-composer"),
    ) {
        // Arguments are passed by position. The length error is measured on the trimmed draft, so
        // a 2001-character draft shows the too-long message only if it still exceeds 2000
        // characters after leading and trailing whitespace is removed.
        PlaceAnnotatedOutlinedTextField(
            state.draft,
            onDraftChange,
            Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .fillMaxWidth()
                .widthIn(max = 640.dp)
                .focusRequester(focusRequester)
                .testTag("planner-chat-text-input"),
            isBusy,
            if (state.draft.trim().length > 2000) stringResource(R.string.baiker_input_too_long) else null,
            0,
            shape,
            { Text(stringResource(placeholderRes)) },
            KeyboardOptions(imeAction = ImeAction.Send),
            KeyboardActions(onSend = { if (enabled) onDone() }),
            {
                // The button needs both enabled and a non-blank draft, while the keyboard Send
                // action checks only enabled, so the two paths can disagree when the draft is
                // blank.
                IconButton(onClick = onDone, enabled = enabled && state.draft.isNotBlank()) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            },
        )
        // Chips appear only once a session id exists, no request is running and no new session is
        // required; otherwise the card ends right after the text field.
        if (state.sessionId != null && !state.isRequestActive && !state.requiresNewSession) {
            Spacer(Modifier.height(8.dp))
            SuggestionChips(
                state.suggestions,
                isBusy,
                onSuggestionClick,
                onSuggestionsClosed,
                Modifier
                    .fillMaxWidth()
                    .widthIn(max = 640.dp),
                PaddingValues(horizontal = 12.dp),
            )
        }
        // Bottom spacer that matches the 12 dp top padding of the text field.
        Spacer(Modifier.height(12.dp))
    }
}

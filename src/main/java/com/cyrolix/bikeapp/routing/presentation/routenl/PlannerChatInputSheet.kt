/*
 * Renders the route planner's chat input in a modal bottom sheet, along with bubbles for assistant
 * and user messages. PlannerChatInputSheet wraps PlannerChatInputContent in a ModalBottomSheet
 * that opens fully expanded and moves focus to the text field once. PlannerChatInputContent reads
 * ChatPlanningState to pick the action button's icon, label, tint and callback. The caller owns
 * the text: edits go out through onInputChanged and come back in as state.input. The bubbles are
 * standalone and share only the theme locals.
 */
package com.cyrolix.bikeapp.routing.presentation.routenl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppIcons
import com.cyrolix.bikeapp.core.BikeAppTextStyle
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.SurfaceRow
import com.cyrolix.bikeapp.ui.main.explore.actions.ChatPlanningState

/**
 * The modifier goes on the outer Box, not on the surface. The content slot defaults to an empty
 * lambda, so callers that pass nothing draw just the text.
 */
@Composable
internal fun AssistantMessageBubble(
  text: String,
  modifier: Modifier,
  isLast: Boolean = false,
  content: @Composable () -> Unit = {},
) {
  Box(modifier = modifier) {
    SurfaceColumn(
      modifier = Modifier.padding(vertical = 8.dp),
      shape = RectangleShape,
      color = LocalBikeAppColors.current.surface,
    ) {
      Text(
        text = text,
        style = BikeAppTextStyle.body,
        color = LocalBikeAppColors.current.textPrimary,
        modifier = Modifier.padding(horizontal = 16.dp),
      )
      // Extra content is only shown under the last assistant message
      if (isLast) content()
    }
  }
}

/**
 * A null onClick leaves the bubble inert and hides actionLabel. The label must still be passed,
 * but it is only rendered when a handler exists.
 */
@Composable
internal fun UserMessageBubble(
  text: String,
  modifier: Modifier,
  onClick: (() -> Unit)?,
  actionLabel: String,
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    SurfaceRow(
      modifier = Modifier
        .padding(horizontal = 12.dp, vertical = 8.dp)
        .let { if (onClick != null) it.clickable(onClick = onClick) else it },
      shape = LocalBikeAppShapes.current.medium,
      color = LocalBikeAppColors.current.tertiary,
    ) {
      Text(
        text = text,
        style = BikeAppTextStyle.body,
        color = LocalBikeAppColors.current.textPrimary,
      )
      if (onClick != null) {
        Spacer(modifier = Modifier.width(8.dp))
        Text(
          text = actionLabel,
          style = BikeAppTextStyle.body,
          color = LocalBikeAppColors.current.brand,
        )
      }
    }
  }
}

@Composable
internal fun PlannerChatInputContent(
  state: ChatPlanningState,
  onInputChanged: (String) -> Unit,
  onSend: () -> Unit,
  onCancel: () -> Unit,
  extraContent: (@Composable () -> Unit)?,
  modifier: Modifier = Modifier,
) {
  val dimensions = LocalBikeAppDimensions.current
  SurfaceColumn(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
  ) {
    val colors = LocalBikeAppColors.current
    extraContent?.invoke()
    Row(
      modifier = Modifier
        .padding(horizontal = 12.dp, vertical = 6.dp)
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      BasicTextField(
        value = state.input,
        onValueChange = onInputChanged,
        modifier = modifier
          .weight(1f)
          .padding(vertical = 8.dp),
        textStyle = BikeAppTextStyle.body.copy(color = colors.textPrimary),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(
          onSend = {
            if (state.input.isNotBlank() && !state.isLoading) onSend()
          },
        ),
        singleLine = true,
        decorationBox = { innerTextField ->
          Box(contentAlignment = Alignment.CenterStart) {
            // The placeholder is hidden during reset confirmation even when the field is empty, so
            // only the confirm action stands out.
            if (state.input.isEmpty() && !state.showResetConfirmation) {
              Text(
                text = stringResource(R.string.ai_input_placeholder),
                style = BikeAppTextStyle.body,
                color = colors.textSecondary,
              )
            }
            innerTextField()
          }
        },
      )
      Spacer(modifier = Modifier.width(8.dp))
      // The label and the icon below follow one precedence: reset confirmation first, then blank
      // input, then send. For example, input "  " without confirmation gives the Refresh icon with
      // the another-time label.
      val actionContentDesc = when {
        state.showResetConfirmation -> stringResource(R.string.cd_confirm_reset)
        state.input.isBlank() -> stringResource(R.string.ai_chips_another_time)
        else -> stringResource(R.string.cd_send_message)
      }
      val actionIcon = when {
        state.showResetConfirmation -> BikeAppIcons.Confirm
        state.input.isBlank() -> BikeAppIcons.Refresh
        else -> BikeAppIcons.Send
      }
      // Blank input with no pending confirmation calls onCancel. Every other case calls onSend,
      // including confirming a reset while the field is empty.
      IconButton(onClick = { if (state.input.isBlank() && !state.showResetConfirmation) onCancel() else onSend() }) {
        Icon(
          actionIcon,
          contentDescription = actionContentDesc,
          tint = if (state.input.isNotBlank() || state.showResetConfirmation) colors.brand else colors.textSecondary,
        )
      }
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PlannerChatInputSheet(
  state: ChatPlanningState,
  onInputChanged: (String) -> Unit,
  onSend: () -> Unit,
  onDismiss: () -> Unit,
  onCancel: () -> Unit,
  extraContent: (@Composable () -> Unit)?,
  modifier: Modifier = Modifier,
) {
  val focusRequester = remember { FocusRequester() }
  // Skipping the partially expanded state opens the sheet at full height, so the field sits above
  // the keyboard at once.
  val sheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true,
  )

  ModalBottomSheet(
    onDismissRequest = onDismiss,
    modifier = modifier,
    sheetState = sheetState,
    dragHandle = {},
  ) {
    PlannerChatInputContent(
      state = state,
      onInputChanged = onInputChanged,
      onSend = onSend,
      onCancel = onCancel,
      extraContent = extraContent,
      modifier = Modifier.focusRequester(focusRequester),
    )

    // Keyed on Unit, this runs once each time the sheet content enters composition. Effects run
    // after composition is applied, so the focusRequester modifier is already attached to the
    // field when focus is requested, and the keyboard can open for it.
    LaunchedEffect(Unit) {
      focusRequester.requestFocus()
    }
  }
}

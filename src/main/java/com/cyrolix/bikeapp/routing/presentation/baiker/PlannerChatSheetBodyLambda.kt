/*
 * Builds the body of the planner chat bottom sheet as a callable object that draws a full-width
 * column over a cached scrim and picks one middle section from the UI state: a usage-limit slot, a
 * quick-reply picker for a pending clarification, or the chat content with its text input. An
 * optional location button follows below in every case. Focus is coordinated through the shared
 * inputFocused state: dismissing quick replies sets it to true, and the keyboard effect in the
 * chat branch reads it together with showKeyboard. All inputs are read-only constructor
 * properties, so showing different data needs a new instance.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.buttonTextColorFor

/**
 * Carries every input the sheet body reads; inputFocused is the only mutable value, written by the
 * dismiss handler and read by the keyboard effect.
 */
class PlannerChatSheetBodyLambda(
    val scrimColor: Long,
    val uiState: PlannerChatUiState,
    val clarification: PlannerChatQuickReplyClarification?,
    val onClarificationSelected: (PlannerChatQuickReplyClarification, PlannerChatQuickReply) -> Unit,
    val onQuickReplyDismissed: () -> Unit,
    val showKeyboard: Boolean,
    val keyboardController: SoftwareKeyboardController?,
    val showLocationButton: Boolean,
    val usageLimitContent: (@Composable () -> Unit)?,
    val inputFocused: MutableState<Boolean>,
    val focusRequester: FocusRequester,
    val isSending: Boolean,
    val onSendClick: () -> Unit,
    val onItemClick: (String) -> Unit,
    val onFeedback: (PlannerChatMessage) -> Unit,
    val onRefresh: () -> Unit,
    val listKey: Int,
    val onLocationClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The scrim draw block is remembered per scrimColor, so recompositions with the same
        // colour reuse it, and the safe-drawing insets pad only the sides and bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawWithCache(remember(scrimColor) { scrimDrawing(scrimColor) })
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The usage limit takes priority: when it is reached, neither quick replies nor the
            // input show even if a clarification is pending, and a null usageLimitContent leaves
            // the box empty. A clarification is also held back while usage is loading, so the chat
            // branch renders instead.
            if (uiState.usageLimitReached) {
                Box(
                    modifier = Modifier.padding(bottom = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) { usageLimitContent?.invoke() }
            } else if (clarification != null && !uiState.isUsageLoading) {
                // Binds the current clarification into a one-argument callback; keying on both
                // values gives a new lambda whenever the clarification changes, so a stale one is
                // never reported.
                val onSelect = remember(onClarificationSelected, clarification) {
                    { reply: PlannerChatQuickReply -> onClarificationSelected(clarification, reply) }
                }
                // Dismissing the quick replies hands focus back to the text input.
                val onDismiss = remember(onQuickReplyDismissed) {
                    {
                        // The flag is set before the dismiss callback, so when the chat branch
                        // composes, its effect already sees focus requested and, if showKeyboard
                        // is true, focuses the field and opens the keyboard.
                        inputFocused.value = true
                        onQuickReplyDismissed()
                    }
                }
                // The picker is capped at 360 dp tall so a long list of replies cannot push the
                // location button off the sheet.
                PlannerChatQuickReplies(
                    clarification = clarification,
                    onSelect = onSelect,
                    onDismiss = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.dp,
                            vertical = 8.dp
                        )
                        .heightIn(max = 360.dp)
                )
            } else {
                // Restarts whenever either key changes and runs once on entering this branch; for
                // example, showKeyboard true with inputFocused false hides the keyboard, and both
                // true focuses the field first and then shows it.
                LaunchedEffect(inputFocused.value, showKeyboard) {
                    if (showKeyboard && inputFocused.value) {
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    } else {
                        keyboardController?.hide()
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Content inside reads the app surface colour as its background through this
                    // local.
                    CompositionLocalProvider(
                        LocalSurfaceBackground provides LocalBikeAppColors.current.surface
                    ) {
                        // The content's inputFocused parameter receives showKeyboard, while the
                        // MutableState of the same name only drives the effect above.
                        PlannerChatSheetContent(
                            uiState = uiState,
                            focusRequester = focusRequester,
                            isSending = isSending,
                            onSendClick = onSendClick,
                            onItemClick = onItemClick,
                            inputFocused = showKeyboard,
                            onFeedback = onFeedback,
                            onRefresh = onRefresh,
                            listKey = listKey
                        )
                    }
                }
            }

            // The button sits outside the three-way branch, so it can appear under the usage-limit
            // slot, the quick replies or the chat content alike.
            if (showLocationButton) {
                // The disabled colour marks an acquisition in progress; the same choice drives the
                // icon and text colour through buttonTextColorFor.
                val buttonColor = if (uiState.isLocationAcquisitionActive) {
                    LocalBikeAppColors.current.disabled
                } else {
                    LocalBikeAppColors.current.primary
                }
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Taps are ignored while an acquisition is active, and keying on uiState makes
                    // the closure check the latest state instead of the one from its first
                    // composition.
                    val onClick = remember(uiState, onLocationClick) {
                        {
                            if (!uiState.isLocationAcquisitionActive) {
                                onLocationClick()
                            }
                        }
                    }
                    // With expanded set to false the button collapses to its icon, so the
                    // semantics block below supplies what accessibility services announce.
                    ExtendedFloatingActionButton(
                        text = {
                            val label = when {
                                // Precedence is acquiring, then an existing location, then the
                                // default, so a location update in progress reads as getting even
                                // when a location is already known.
                                uiState.isLocationAcquisitionActive -> stringResource(R.string.location_getting)
                                uiState.location != null -> stringResource(R.string.location_obtained_update)
                                else -> stringResource(R.string.location_use_current)
                            }
                            val modifier = if (uiState.isLocationAcquisitionActive) Modifier.semantics {
                                contentDescription = label
                                progressBarRangeInfo =
                                    ProgressBarRangeInfo.Indeterminate
                            } else Modifier
                            Text(
                                text = label,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = modifier
                            )
                        },
                        icon = {
                            if (uiState.isLocationAcquisitionActive) {
                                // The spinner uses the button's text colour over a
                                // primary-coloured track, sized to match the 24 dp icon it
                                // replaces.
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = buttonTextColorFor(buttonColor),
                                    trackColor = LocalBikeAppColors.current.primary
                                )
                            } else {
                                // Current-location icon.
                                Icon(
                                    painter = painterResource(R.drawable.ic_my_gps_24),
                                    contentDescription = stringResource(R.string.location_use_current),
                                    tint = buttonTextColorFor(buttonColor)
                                )
                            }
                        },
                        onClick = onClick,
                        modifier = Modifier
                            .windowInsetsPadding(
                                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
                            )
                            .testTag("planner-chat-location-button")
                            .semantics {
                                // Unlike the visible label, these descriptions are fixed English
                                // strings rather than string resources.
                                role = Role.Button
                                contentDescription = if (uiState.isLocationAcquisitionActive) {
                                    "Getting your location"
                                } else {
                                    "Use current location"
                                }
                                // State follows the same precedence as the label: locating, then
                                // obtained, then ready.
                                stateDescription = when {
                                    uiState.isLocationAcquisitionActive -> "Locating"
                                    uiState.location != null -> "Location obtained"
                                    else -> "Ready to use current location"
                                }
                            },
                        expanded = false,
                        shape = LocalBikeAppShapes.current.large,
                        containerColor = buttonColor,
                        contentColor = buttonTextColorFor(buttonColor)
                    )
                }
            }
        }
    }
}

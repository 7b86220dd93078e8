/*
 * Builds the Compose UI for a route-planning chat assistant. The full-screen dialog collects
 * PlannerChatUiState from PlannerChatViewModel and hands it to PlannerChatContent, which returns
 * each user action as a view-model callback. The content shows a scrolling transcript under a
 * blurred header, and below it an input area with suggestion chips or quick replies, a usage-limit
 * banner and an annotated text field. Close and new-chat requests go through
 * PlannerChatLossConfirmation, which asks before discarding a conversation that has user input.
 * Place annotations parsed by BaikerPlaceAnnotationCodec appear as chips in both the field and the
 * messages. Route previews are rendered asynchronously by a RoutePreviewRenderer and cached per
 * route key.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import android.graphics.Bitmap
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.baiker.BaikerPlaceAnnotationCodec
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.ImageButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.PlusBanner
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.SurfaceRow
import com.cyrolix.bikeapp.core.BikeAppTheme.colors
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.segmentedColors
import com.cyrolix.bikeapp.core.BikeAppTheme.textStyles
import com.cyrolix.bikeapp.ui.FlavorTheme
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first
import tech.bralafen.geo.geojson.Geometry
import tech.bralafen.geo.geojson.LineString
import tech.bralafen.geo.geojson.MultiLineString

/**
 * Hosts the planner chat in a platform dialog that fills the whole window, because
 * usePlatformDefaultWidth is false. It binds the view model's state and methods to
 * PlannerChatContent. The back/dismiss request, the close button and the new-chat button all use
 * the request lambdas from PlannerChatLossConfirmation, so each of them may show a confirmation
 * first. onFeedbackClick, onMinimize and extraHeaderActions are optional; when null, their
 * controls are left out.
 */
@Composable
fun PlannerChatFullscreenDialog(
    viewModel: PlannerChatViewModel,
    renderer: RoutePreviewRenderer,
    onUpgradeClick: () -> Unit,
    onClose: () -> Unit,
    onNewChat: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    onMinimize: (() -> Unit)?,
    onShowRoute: (ImmutableList<BaikerChatRoute>, BaikerChatRoute) -> Unit,
    modifier: Modifier = Modifier,
    extraHeaderActions: (@Composable () -> Unit)? = null,
) {
    // collectAsStateWithLifecycle collects the view model's state flow only while the lifecycle is
    // at least STARTED, and recomposes this dialog with each new PlannerChatUiState.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // hasUserInput decides whether requestClose and requestNewChat act at once or open the loss
    // confirmation dialog. onClose and onNewChat are only called after that decision.
    PlannerChatLossConfirmation(
        hasUserInput = uiState.hasUserInput,
        onClose = onClose,
        onNewChat = onNewChat,
    ) { requestClose, requestNewChat ->
      // A full-screen dialog over the planner; back asks as the close button does.
      Dialog(onDismissRequest = requestClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The routePreview slot is filled here so that PlannerChatContent does not need the
        // renderer. Each assistant message with routes gets a full-width RoutePreviewImage bound
        // to this dialog's renderer.
        PlannerChatContent(
            state = uiState,
            onUpgradeClick = onUpgradeClick,
            onDraftChange = viewModel::updateDraft,
            onSuggestionClick = viewModel::sendSuggestion,
            onSend = viewModel::send,
            onStop = viewModel::stop,
            onUseLocation = viewModel::useCurrentLocation,
            onRetry = viewModel::retry,
            onVote = viewModel::vote,
            routePreview = { routes, selectedRoute ->
                RoutePreviewImage(
                    routes = routes,
                    selectedRoute = selectedRoute,
                    renderer = renderer,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
            modifier = modifier.fillMaxSize(),
            onShowRoute = onShowRoute,
            onFeedbackClick = onFeedbackClick,
            onQuickReply = viewModel::answerQuickReply,
            onNewChat = requestNewChat,
            headerActions = {
                if (onMinimize != null) {
                    // Minimizing calls onMinimize directly and skips the loss confirmation,
                    // because the conversation is not discarded. Only the close button below goes
                    // through requestClose.
                    IconButton(onClick = onMinimize) {
                        Icon(
                            Icons.Default.KeyboardArrowDown,
                            contentDescription = stringResource(R.string.baiker_minimize),
                        )
                    }
                }
                IconButton(onClick = requestClose) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = stringResource(R.string.baiker_close_assistant),
                    )
                }
                extraHeaderActions?.invoke()
            },
        )
      }
    }
}

/**
 * Stateless chat screen: every value shown comes from state, and every action leaves through a
 * callback. Nullable callbacks switch features off. A null onUpgradeClick hides the usage banner,
 * a null onQuickReply hides quick replies, a null onShowRoute hides the show-route button, and
 * null onFeedbackClick or onNewChat hide their header buttons. The transcript keeps the latest
 * user message pinned near the top of the viewport while its answer grows, until the user scrolls
 * by hand.
 */
@Composable
fun PlannerChatContent(
    state: PlannerChatUiState,
    onUpgradeClick: (() -> Unit)?,
    onDraftChange: (String) -> Unit,
    onSuggestionClick: (String) -> Unit,
    onSend: () -> Unit,
    onStop: () -> Unit,
    onUseLocation: () -> Unit,
    onRetry: () -> Unit,
    onVote: (String, PlannerChatVote) -> Unit,
    routePreview: @Composable (ImmutableList<BaikerChatRoute>, BaikerChatRoute) -> Unit,
    modifier: Modifier,
    onShowRoute: ((ImmutableList<BaikerChatRoute>, BaikerChatRoute) -> Unit)?,
    onFeedbackClick: (() -> Unit)?,
    onQuickReply: ((String, PlannerChatQuickReply) -> Unit)?,
    onNewChat: (() -> Unit)?,
    headerActions: (@Composable () -> Unit)?,
) {
    val draft = state.draft
    val isRequestActive = state.isRequestActive
    val isUsageLoading = state.isUsageLoading
    val usageLimitReached = state.usageLimitReached
    val listState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val quickReplyClarification = state.quickReplyClarification
    // While the usage state hides the quick replies, the clarification question is shown as a regular message.
    val messages = remember(state.messages, usageLimitReached, isUsageLoading, quickReplyClarification) {
        // Example: if the limit is reached and a clarification is pending, the list gets one extra
        // Assistant message holding the question. It is built without a feedbackTargetId argument,
        // unlike in revealClarificationMessage. Otherwise the state's list is used unchanged.
        if (quickReplyClarification != null && (usageLimitReached || isUsageLoading)) {
            (state.messages + PlannerChatMessage.Assistant(text = quickReplyClarification.question))
                .toPersistentList()
        } else {
            state.messages
        }
    }
    // Set by the field's onFocusChanged and by the quick-reply "type answer" action. While true
    // and the draft is non-empty, the suggestion chips are hidden.
    val isInputFocused = remember { mutableStateOf(false) }
    // Keyed on the clarification's responseId, so focus is cleared and the keyboard hidden once
    // per new clarification, which leaves room for the quick-reply card. Recompositions with the
    // same responseId, or a null clarification, do nothing.
    LaunchedEffect(quickReplyClarification?.responseId) {
        if (quickReplyClarification != null) {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // Index of the last user message in the displayed list, or -1 when the user has not written
    // anything yet. The scroll pinning, the size tracking and the bottom spacer all depend on it.
    val latestUserIndex = remember(messages) {
        messages.indexOfLast { it is PlannerChatMessage.User }
    }
    // The answer being pinned is the item right after the latest user message, but only if that
    // item is an assistant message. Example: for [User, Assistant, User, Assistant] this gives 3.
    // For [User, Assistant, User] getOrNull(3) is null, so the result is -1.
    val pinnedResponseIndex = (latestUserIndex + 1).takeIf {
        latestUserIndex >= 0 && messages.getOrNull(it) is PlannerChatMessage.Assistant
    } ?: -1
    // Mirrors the list's viewport height in pixels as state. It is 0 until the LazyColumn is laid
    // out for the first time, which is why the scroll effect below waits for a positive value.
    val viewportHeight = produceState(0, listState) {
        snapshotFlow { listState.layoutInfo.viewportSize.height }.collect { value = it }
    }
    // Keyed on latestUserIndex, so every new user message turns following back on, even after the
    // user scrolled away from the previous exchange.
    val followLatest = remember(latestUserIndex) { mutableStateOf(true) }
    // Stops following the latest exchange once the user scrolls the transcript.
    val transcriptScrollConnection = remember(latestUserIndex) {
        object : NestedScrollConnection {
            /**
             * Consumes nothing, since it returns Offset.Zero, so the list still scrolls normally.
             * Only scrolls reported as UserInput clear the flag; scroll deltas from other sources
             * leave it set.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (source == NestedScrollSource.UserInput) {
                    followLatest.value = false
                }
                return Offset.Zero
            }
        }
    }
    // Measured pixel heights of the items that make up the latest exchange. Each is keyed so that
    // it starts again from 0 when its item changes, appears or disappears. progressHeight and
    // errorHeight reset only when the progress label or error switches between present and absent,
    // not when its content changes.
    val latestUserHeight = remember(latestUserIndex) { mutableIntStateOf(0) }
    val pinnedResponseHeight = remember(pinnedResponseIndex) { mutableIntStateOf(0) }
    val progressHeight = remember(state.progressLabel != null) { mutableIntStateOf(0) }
    val errorHeight = remember(state.error != null) { mutableIntStateOf(0) }
    // Runs once for each new latest user message. It first suspends until the viewport has a
    // positive height, so that the bottom spacer can be sized. It then scrolls the user message to
    // the top only if the user has not scrolled since the message appeared.
    LaunchedEffect(latestUserIndex) {
        if (latestUserIndex >= 0) {
            snapshotFlow { viewportHeight.value }.first { it > 0 }
            if (followLatest.value) {
                listState.animateScrollToItem(latestUserIndex)
            }
        }
    }
    // Sending needs a session, no request in flight, no pending new-session requirement, no place
    // suggestion loading, and usage that is loaded and below its limit. If any of these fails,
    // both the send button and the IME send action do nothing.
    val canSend = state.sessionId != null &&
        !isRequestActive &&
        !state.requiresNewSession &&
        !state.isPlaceSuggestionLoading &&
        !isUsageLoading &&
        !usageLimitReached
    // The length limit applies to the trimmed draft. Example: 2005 characters of which 10 are
    // trailing spaces trim to 1995, so the draft is accepted. A draft of only spaces is rejected
    // by isNotBlank.
    val canSubmitDraft = draft.isNotBlank() && draft.trim().length <= 2000 && canSend
    // The placeholder, which is also the field's content description, changes once the
    // conversation has user input.
    val hintRes = if (state.hasUserInput) {
        R.string.baiker_input_hint_progress
    } else {
        R.string.baiker_input_hint_new_chat
    }
    // The location chip is never shown when the limit is reached or the location is already known.
    // While a request is active, it is shown only if location acquisition is the active work.
    val showLocationPrompt = !usageLimitReached &&
        !state.hasUserLocation &&
        (state.isLocationAcquisitionActive || !isRequestActive)
    val hazeState = rememberHazeState()
    val surface = LocalBikeAppColors.current.surface
    // The header tint alpha depends on surface brightness: 0.35 on light surfaces (luminance of at
    // least 0.5) and 0.55 on dark ones. The fallback tint is the plain surface colour, used by
    // Haze where blurring is not drawn.
    val hazeStyle = HazeStyle(
        backgroundColor = surface,
        tint = HazeTint(surface.copy(alpha = if (surface.luminance() >= 0.5f) 0.35f else 0.55f)),
        blurRadius = 24.dp,
    ).copy(fallbackTint = HazeTint(LocalBikeAppColors.current.surface))
    val container = LocalBikeAppColors.current.container

    // imePadding lifts the whole column above the soft keyboard, so the input area stays visible
    // while typing.
    SurfaceColumn(modifier = modifier.imePadding()) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The list is the haze source that the header row blurs. Its 64dp top padding keeps
            // the first message below the header, which is drawn over the list.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeSource(hazeState)
                    .nestedScroll(transcriptScrollConnection),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = 64.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Only the item at latestUserIndex writes latestUserHeight, and only the item at
                // pinnedResponseIndex writes pinnedResponseHeight. Other messages report sizes
                // that are ignored.
                itemsIndexed(messages) { index, message ->
                    if (message is PlannerChatMessage.User) {
                        UserMessage(
                            text = message.text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged {
                                    if (index == latestUserIndex) latestUserHeight.intValue = it.height
                                },
                        )
                    } else if (message is PlannerChatMessage.Assistant) {
                        AssistantMessage(
                            message = message,
                            onVote = onVote,
                            onShowRoute = onShowRoute,
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged {
                                    if (index == pinnedResponseIndex) pinnedResponseHeight.intValue = it.height
                                },
                            routePreview = routePreview,
                        )
                    }
                }
                // The progress row is its own list item after the messages. Its height counts
                // toward the spacer below, so the pinned exchange stays in view while the request
                // runs.
                state.progressLabel?.let { label ->
                    item {
                        Row(
                            modifier = Modifier.onSizeChanged { progressHeight.intValue = it.height },
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            PlannerChatProgressAnimation()
                            PlannerChatProgressLabel(label)
                        }
                    }
                }
                // The error item allows retry only while no request is active, so a retry cannot
                // start a second request in parallel.
                state.error?.let { error ->
                    item {
                        ErrorMessage(
                            message = error,
                            onRetry = onRetry,
                            canRetry = !isRequestActive,
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged { errorHeight.intValue = it.height },
                        )
                    }
                }
                // Worked example: viewport 1600px, user message 120px, pinned answer 400px,
                // progress 80px, no error, giving a spacer of 1000px. That is just enough for the
                // user message to sit at the top of the viewport. If the exchange is taller than
                // the viewport, the value is clamped to 0. With no user message there is no
                // spacer.
                item {
                    // Leaves room below the latest exchange so that it can be scrolled to the top of the transcript.
                    val spacerHeight = if (latestUserIndex >= 0) {
                        (
                            viewportHeight.value -
                                latestUserHeight.intValue -
                                pinnedResponseHeight.intValue -
                                progressHeight.intValue -
                                errorHeight.intValue
                            ).coerceAtLeast(0)
                    } else {
                        0
                    }
                    // The height is computed in pixels, so it is converted with the current
                    // density before sizing the Spacer.
                    Spacer(modifier = Modifier.height(with(LocalDensity.current) { spacerHeight.toDp() }))
                }
            }
            // The header is aligned to the top of the Box over the list rather than placed above
            // it, so the transcript scrolls underneath and shows through the haze blur.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .hazeEffect(hazeState, hazeStyle)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.baiker_entry_title),
                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                    style = LocalBikeAppTextStyles.current.body,
                )
                if (onFeedbackClick != null) {
                    TextButton(onClick = onFeedbackClick) {
                        Text(stringResource(R.string.baiker_feedback_title))
                    }
                }
                if (onNewChat != null) {
                    IconButton(onClick = onNewChat) {
                        Icon(
                            Icons.Default.Refresh,
                            contentDescription = stringResource(R.string.baiker_new_chat_title),
                        )
                    }
                }
                // The caller's header actions come last, after the optional feedback and new-chat
                // buttons.
                headerActions?.invoke()
            }
        }
        // The input area sits below the transcript on the container colour and keeps its natural
        // height, while the transcript above takes the remaining weight.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(container)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null monthly limit is passed as 0, which the banner shows with the text saying
            // Plus is required instead of a count.
            if (usageLimitReached && onUpgradeClick != null) {
                PlannerChatUsageLimitBanner(state.freeMonthlySessionLimit ?: 0L, onUpgradeClick)
            }
            // The quick-reply card replaces the suggestion chips only when a handler exists and
            // usage is loaded and below its limit. In the other branch, chips are hidden only
            // while the field is focused and the draft has text.
            if (quickReplyClarification != null && onQuickReply != null && !usageLimitReached && !isUsageLoading) {
                PlannerChatQuickReplies(
                    clarification = quickReplyClarification,
                    onReply = { reply -> onQuickReply(quickReplyClarification.responseId, reply) },
                    onTypeAnswer = {
                        isInputFocused.value = true
                        focusRequester.requestFocus()
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            } else if (!isInputFocused.value || draft.isEmpty()) {
                SuggestionChips(
                    suggestions = state.suggestions,
                    showLocationChip = showLocationPrompt,
                    onSuggestionClick = onSuggestionClick,
                    onUseLocation = onUseLocation,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                )
            }
            // The field is disabled once the usage limit is reached. Typing still reports every
            // change through onDraftChange; only submitting is gated by canSubmitDraft.
            PlaceAnnotatedOutlinedTextField(
                value = draft,
                onValueChange = onDraftChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { isInputFocused.value = it.isFocused },
                enabled = !usageLimitReached,
                contentDescription = stringResource(hintRes),
                shape = LocalBikeAppShapes.current.medium,
                placeholder = { Text(stringResource(hintRes)) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Send,
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (canSubmitDraft) {
                            // The keyboard is hidden before onSend. The IME action checks
                            // canSubmitDraft itself because, unlike the send button, it cannot be
                            // disabled.
                            keyboardController?.hide()
                            onSend()
                        }
                    },
                ),
                trailingIcon = {
                    if (isRequestActive) {
                        // While a request is active, the send button is replaced by a stop button,
                        // so the trailing icon always shows exactly one action.
                        IconButton(onClick = onStop) {
                            Icon(Icons.Default.Close, contentDescription = stringResource(R.string.baiker_stop))
                        }
                    } else {
                        IconButton(
                            onClick = {
                                keyboardController?.hide()
                                onSend()
                            },
                            enabled = canSubmitDraft,
                        ) {
                            Icon(
                                Icons.AutoMirrored.Filled.Send,
                                contentDescription = stringResource(R.string.baiker_send),
                            )
                        }
                    }
                },
            )
        }
    }
}

/**
 * Renders one assistant reply: its annotated text, an optional route preview with a choice between
 * routes and a show-route button, and optional vote buttons. The selected route is local UI state
 * and is passed both to the preview slot and to onShowRoute.
 */
@Composable
private fun AssistantMessage(
    message: PlannerChatMessage.Assistant,
    onVote: (String, PlannerChatVote) -> Unit,
    onShowRoute: ((ImmutableList<BaikerChatRoute>, BaikerChatRoute) -> Unit)?,
    modifier: Modifier,
    routePreview: @Composable (ImmutableList<BaikerChatRoute>, BaikerChatRoute) -> Unit,
) {
    SurfaceColumn(modifier = modifier, shape = RectangleShape) {
        PlaceAnnotatedText(
            text = message.text,
            color = primaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.body,
        )
        val routes = message.routes
        if (routes.isNotEmpty()) {
            // Keyed on routes, so a new route list starts again at its first route. first() cannot
            // throw here because of the isNotEmpty check above.
            var selectedRoute by remember(routes) { mutableStateOf(routes.first()) }
            Spacer(modifier = Modifier.height(12.dp))
            routePreview(routes, selectedRoute)
            // The option buttons appear only when there is more than one route to choose from. A
            // single route is previewed without them.
            if (routes.size > 1) {
                RouteSelectionButtonGroup(
                    routes = routes,
                    selectedRoute = selectedRoute,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    onSelect = { selectedRoute = it },
                )
            }
            // The show-route callback receives the whole route list together with the route
            // currently selected.
            if (onShowRoute != null) {
                TextButton(onClick = { onShowRoute(routes, selectedRoute) }) {
                    Text(stringResource(R.string.baiker_show_route))
                }
            }
        }
        // Vote buttons are shown only for messages with a feedback target id. Each button is
        // marked selected when the message's stored vote equals it.
        message.feedbackTargetId?.let { feedbackTargetId ->
            Row {
                VoteButton(PlannerChatVote.Up, message.vote == PlannerChatVote.Up, feedbackTargetId, onVote)
                VoteButton(PlannerChatVote.Down, message.vote == PlannerChatVote.Down, feedbackTargetId, onVote)
            }
        }
    }
}

/**
 * Shows an error card with a retry button. Only PlannerChatError.NoConnection gets its own text;
 * every other error value shows the general error string.
 */
@Composable
private fun ErrorMessage(
    message: PlannerChatError,
    onRetry: () -> Unit,
    canRetry: Boolean,
    modifier: Modifier,
) {
    SurfaceCard(modifier = modifier, color = LocalBikeAppColors.current.container) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val text = stringResource(if (message == PlannerChatError.NoConnection) R.string.no_connection else R.string.error_general)
            Text(text = text, modifier = Modifier.weight(1f))
            TextButton(onClick = onRetry, enabled = canRetry) {
                Text(stringResource(R.string.baiker_retry))
            }
        }
    }
}

/**
 * Multiline outlined text field that renders place annotations as chips. It keeps its own
 * TextFieldValue so that cursor and selection survive recomposition, while the caller only deals
 * with plain strings. A visual transformation supplies the displayed text. A drawBehind pass
 * paints a pill with a location icon under each annotation. The inner box enforces a minimum
 * height of minLines lines, scrolls vertically, and brings the cursor into view as it moves.
 */
@Composable
fun PlaceAnnotatedOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    contentDescription: String?,
    minLines: Int = 6,
    shape: RoundedCornerShape,
    placeholder: (@Composable () -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    trailingIcon: (@Composable () -> Unit)?,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val chipColor = LocalBikeAppColors.current.tertiary
    val chipContentColor = primaryTextColorFor(chipColor)
    // Rebuilt only when the chip content colour changes. The colour's packed value is passed as a
    // Long.
    val visualTransformation = remember(chipContentColor) {
        PlaceAnnotationVisualTransformation(chipContentColor.value.toLong())
    }
    val locationIcon = painterResource(R.drawable.bralafen_sdk_ic_location)
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Remembered once. The caret starts at the end of the initial text.
    var textFieldValueState by remember {
        mutableStateOf(TextFieldValue(value, TextRange(value.length)))
    }
    // Keeps the selection of the field while the text matches the external value.
    val textFieldValue = if (value == textFieldValueState.text) {
        // When the caller passes a different string, for example an emptied draft, the local
        // selection no longer fits the text. The field is then reset with the caret at the end of
        // the new text.
        textFieldValueState
    } else {
        TextFieldValue(value, TextRange(value.length))
    }
    // After each successful composition the chosen value becomes the stored state, so the next
    // comparison with value starts from what was actually shown.
    SideEffect { textFieldValueState = textFieldValue }
    val textStyle = LocalTextStyle.current.copy(
        color = primaryTextColorFor(LocalBikeAppColors.current.surface),
    )
    val textMeasurer = rememberTextMeasurer()
    // Measures minLines - 1 newline characters, which lay out as minLines empty lines. With the
    // default of 6, five newlines are measured, giving the height of six lines in this text style.
    val minHeight = with(LocalDensity.current) {
        textMeasurer.measure("\n".repeat(minLines - 1), textStyle).size.height.toDp()
    }
    val scrollState = rememberScrollState()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Reruns when the selection moves or a new layout arrives. The layout belongs to the
    // transformed text, so the selection end is first mapped into transformed offsets.
    LaunchedEffect(textFieldValue.selection, textLayoutResult) {
        val layout = textLayoutResult ?: return@LaunchedEffect
        val cursor = visualTransformation.filter(textFieldValue.annotatedString)
            .offsetMapping
            .originalToTransformed(textFieldValue.selection.end)
        // Right after the text changes the layout is still that of the previous text; the effect
        // runs again once the new layout arrives.
        if (cursor > layout.layoutInput.text.length) return@LaunchedEffect
        // Asks the enclosing vertical scroll container to scroll until the cursor rectangle is
        // visible.
        bringIntoViewRequester.bringIntoView(layout.getCursorRect(cursor))
    }
    // Local edits update the stored TextFieldValue first, keeping selection and composition. Only
    // the text is reported to the caller, which is expected to pass it back as value.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { newValue ->
            textFieldValueState = newValue
            onValueChange(newValue.text)
        },
        modifier = modifier.semantics {
            // The content description is set only when one is given; otherwise the semantics are
            // left as they are.
            if (contentDescription != null) this.contentDescription = contentDescription
        },
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        onTextLayout = { textLayoutResult = it },
        interactionSource = interactionSource,
        cursorBrush = SolidColor(LocalBikeAppColors.current.primary),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = textFieldValue.text,
                innerTextField = {
                    Box(
                        modifier = Modifier
                            .heightIn(min = minHeight)
                            .verticalScroll(scrollState)
                            .bringIntoViewRequester(bringIntoViewRequester)
                            .drawBehind {
                                // Draws a chip with a location icon behind each place annotation.
                                val layout = textLayoutResult ?: return@drawBehind
                                // The offset mapping is obtained by filtering the current text
                                // again on every draw, so it always matches the layout's
                                // transformed text.
                                val offsetMapping = visualTransformation
                                    .filter(textFieldValue.annotatedString)
                                    .offsetMapping
                                // Annotations are parsed from the raw text. Their sourceRange is
                                // inclusive, so last + 1 is the exclusive end. Example: a source
                                // range of 5..14 maps the original offsets 5 and 15 to find the
                                // transformed span.
                                BaikerPlaceAnnotationCodec.parse(textFieldValue.text).forEach { annotation ->
                                    val start = offsetMapping.originalToTransformed(annotation.sourceRange.first)
                                    val end = offsetMapping.originalToTransformed(annotation.sourceRange.last + 1)
                                    // The bounds of the text path cover every line the span
                                    // touches. An annotation that wraps therefore gets one
                                    // rectangle spanning those lines.
                                    val bounds = layout.getPathForRange(start, end).getBounds()
                                    // A corner radius of half the height turns the rectangle into
                                    // a pill.
                                    drawRoundRect(
                                        color = chipColor,
                                        topLeft = bounds.topLeft,
                                        size = bounds.size,
                                        cornerRadius = CornerRadius(bounds.height / 2f),
                                    )
                                    // The icon is 60% of the chip height, inset by 20% of the
                                    // height from the left and centred vertically. Example: a 40px
                                    // chip gets a 24px icon at left + 8px and top + 8px.
                                    val iconSize = bounds.height * 0.6f
                                    translate(
                                        left = bounds.left + bounds.height * 0.2f,
                                        top = bounds.top + (bounds.height - iconSize) / 2f,
                                    ) {
                                        with(locationIcon) {
                                            draw(
                                                size = Size(iconSize, iconSize),
                                                colorFilter = ColorFilter.tint(chipContentColor),
                                            )
                                        }
                                    }
                                }
                            },
                    ) {
                        // The text is drawn inside the scrolling box, so both the chip drawing and
                        // the bring-into-view requests use the same coordinate space as the text.
                        innerTextField()
                    }
                },
                enabled = enabled,
                singleLine = false,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = placeholder,
                trailingIcon = trailingIcon,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = false,
                        interactionSource = interactionSource,
                        shape = shape,
                    )
                },
            )
        },
    )
}

/**
 * Displays text with each place annotation replaced by an inline chip. Annotations are parsed once
 * per text. The source text of each annotation becomes an inline-content slot whose alternate text
 * is the annotation label, and every slot id is paired with a chip placeholder sized from the
 * label.
 */
@Composable
fun PlaceAnnotatedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
) {
    val annotations = remember(text) { BaikerPlaceAnnotationCodec.parse(text) }
    val annotatedText = remember(text, annotations) {
        buildAnnotatedString {
            // cursor walks the source text. The annotations must come in ascending,
            // non-overlapping order, because substring(cursor, first) requires first to be at
            // least cursor.
            var cursor = 0
            annotations.forEachIndexed { index, annotation ->
                append(text.substring(cursor, annotation.sourceRange.first))
                // The id pattern "baiker-place-" plus the index has to match the keys built in
                // inlineContent below. The label serves as alternate text for the slot.
                appendInlineContent("baiker-place-$index", annotation.label)
                cursor = annotation.sourceRange.last + 1
            }
            // Appends whatever text follows the last annotation, or the whole text when there are
            // none.
            append(text.substring(cursor))
        }
    }
    val textMeasurer = rememberTextMeasurer()
    val chipColor = LocalBikeAppColors.current.tertiary
    val chipContentColor = primaryTextColorFor(chipColor)
    val chipTextStyle = LocalBikeAppTextStyles.current.body
    val density = LocalDensity.current
    // One placeholder per annotation, keyed by the same index-based id as in annotatedText. It is
    // rebuilt when the annotations, colours, style, density or measurer change.
    val inlineContent = remember(annotations, chipColor, chipContentColor, chipTextStyle, density, textMeasurer) {
        annotations.mapIndexed { index, annotation ->
            val label = annotation.label.let { if (it.length > 20) it.take(19) + "\u2026" else it }
            // Labels longer than 20 characters are cut to 19 plus an ellipsis. The width is the
            // measured label plus 44dp, which covers the chip's 8dp side paddings, the 16dp icon
            // and the 4dp spacer, and is capped at 240dp. Example: a 100dp label gives a 144dp
            // chip. Placeholder takes sp units, so both dimensions are converted.
            val chipWidth = with(density) {
                textMeasurer.measure(label, chipTextStyle).size.width.toDp() + 44.dp
            }.coerceAtMost(240.dp)
            "baiker-place-$index" to InlineTextContent(
                Placeholder(
                    width = with(density) { chipWidth.toSp() },
                    height = with(density) { 28.dp.toSp() },
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
            ) {
                // The chip fills its 28dp-high placeholder. The label passed in is the shortened
                // one.
                PlaceAnnotationChip(
                    label = label,
                    containerColor = chipColor,
                    contentColor = chipContentColor,
                    style = chipTextStyle,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }.toMap()
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        color = color,
        inlineContent = inlineContent,
        style = style,
    )
}

/**
 * Pill-shaped chip: RoundedCornerShape(50) rounds each corner by 50% of the shorter side. It shows
 * a tinted location icon, then a single-line label that ends with an ellipsis if it still does not
 * fit.
 */
@Composable
private fun PlaceAnnotationChip(
    label: String,
    containerColor: Color,
    contentColor: Color,
    style: TextStyle,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(50)
    Row(
        modifier = modifier
            .clip(shape)
            .background(containerColor)
            .border(1.dp, contentColor.copy(alpha = 0.35f), shape)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.bralafen_sdk_ic_location),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(contentColor),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            color = contentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
    }
}

/**
 * Feedback form with a three-line comment field, an optional error text and a submit button. While
 * state.isSubmitting is true, the field and button are disabled and the button shows a spinner
 * instead of its label.
 */
@Composable
fun PlannerChatFeedbackContent(
    state: PlannerChatFeedbackState,
    onCommentChange: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier,
) {
    val isSubmitting = state.isSubmitting
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        val comment = state.comment
        // A notice appears under the field once the comment reaches 2000 characters. The length
        // itself is not limited here.
        OutlinedTextField(
            value = comment,
            onValueChange = onCommentChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitting,
            textStyle = textStyles.body,
            label = { Text(stringResource(R.string.baiker_feedback_comment_label)) },
            supportingText = if (comment.length >= 2000) {
                { Text(stringResource(R.string.baiker_feedback_comment_limit)) }
            } else {
                null
            },
            maxLines = 3,
            minLines = 3,
            shape = LocalBikeAppShapes.current.medium,
            colors = TextFieldDefaults.colors(
                focusedTextColor = colors.primaryText,
                unfocusedTextColor = colors.primaryText,
                disabledTextColor = colors.disabledText,
                cursorColor = colors.primary,
                focusedIndicatorColor = colors.primary,
                unfocusedIndicatorColor = colors.separator,
                focusedLabelColor = colors.primary,
                unfocusedLabelColor = colors.secondaryText,
                focusedSupportingTextColor = colors.secondaryText,
                unfocusedSupportingTextColor = colors.secondaryText,
            ),
        )
        // The polite live region makes accessibility services announce the error when it appears,
        // without interrupting the current speech.
        if (state.hasError) {
            Text(
                text = stringResource(R.string.baiker_feedback_error),
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                color = colors.primaryText,
                style = textStyles.body,
            )
        }
        ColorButton(
            onSubmit,
            {
                if (state.isSubmitting) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.baiker_feedback_submit))
                }
            },
            Modifier.fillMaxWidth(),
            enabled = !isSubmitting,
        )
    }
}

/**
 * Shows the feedback form in a fully expanded bottom sheet that cannot be closed while a
 * submission is in progress. Both swiping to Hidden and the dismiss request are refused during
 * that time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlannerChatFeedbackSheet(
    state: PlannerChatFeedbackState,
    onCommentChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberUpdatedState lets the confirmValueChange lambda, captured when the sheet state is
    // first remembered, read the current submitting flag instead of the first one.
    val isSubmitting by rememberUpdatedState(state.isSubmitting)
    // confirmValueChange rejects only the move to Hidden while submitting; every other sheet
    // change is accepted.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden || !isSubmitting },
    )
    ModalBottomSheet(
        onDismissRequest = { if (!isSubmitting) onDismiss() },
        modifier = modifier,
        sheetState = sheetState,
        containerColor = LocalBikeAppColors.current.container,
        contentColor = LocalBikeAppColors.current.primaryText,
        dragHandle = {
            Text(
                text = stringResource(R.string.baiker_feedback_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
            )
        },
    ) {
        PlannerChatFeedbackContent(
            state = state,
            onCommentChange = onCommentChange,
            onSubmit = onSubmit,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        )
    }
}

/**
 * Wraps content with close and new-chat requests that ask for confirmation when hasUserInput is
 * true. Without user input, the request runs the matching callback at once. Otherwise the action
 * is stored as pending and a dialog is shown. Dismissing the dialog clears the pending action;
 * confirming clears it and then runs the callback.
 */
@Composable
fun PlannerChatLossConfirmation(
    hasUserInput: Boolean,
    onClose: () -> Unit,
    onNewChat: () -> Unit,
    content: @Composable (requestClose: () -> Unit, requestNewChat: () -> Unit) -> Unit,
) {
    // Kept with rememberSaveable, so a pending confirmation is restored along with other saved
    // state.
    var pendingAction by rememberSaveable { mutableStateOf<PlannerChatPendingAction?>(null) }
    // Asks for confirmation only when the conversation would be lost.
    val requestAction: (PlannerChatPendingAction) -> Unit = { action ->
        if (hasUserInput) {
            pendingAction = action
        } else {
            when (action) {
                PlannerChatPendingAction.Close -> onClose()
                PlannerChatPendingAction.NewChat -> onNewChat()
            }
        }
    }
    // Content receives the two request lambdas and must route its close and new-chat controls
    // through them for the check to apply.
    content(
        { requestAction(PlannerChatPendingAction.Close) },
        { requestAction(PlannerChatPendingAction.NewChat) },
    )
    // The dialog is wrapped in FlavorTheme.
    pendingAction?.let { action ->
        FlavorTheme {
            PlannerChatLossConfirmationDialog(
                action = action,
                onDismiss = { pendingAction = null },
                onConfirm = {
                    pendingAction = null
                    when (action) {
                        // The pending action is cleared before the callback runs, so the dialog is
                        // already closed when the callback acts.
                        PlannerChatPendingAction.Close -> onClose()
                        PlannerChatPendingAction.NewChat -> onNewChat()
                    }
                },
            )
        }
    }
}

/**
 * Confirmation dialog whose title and confirm label depend on the pending action. The message text
 * is shared by both actions, and the cancel label comes from the platform string resources. Both
 * cancel and outside dismissal call onDismiss.
 */
@Composable
fun PlannerChatLossConfirmationDialog(
    action: PlannerChatPendingAction,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val titleRes = when (action) {
        PlannerChatPendingAction.Close -> R.string.baiker_close_confirmation_title
        PlannerChatPendingAction.NewChat -> R.string.baiker_new_chat_confirmation_title
    }
    val confirmRes = when (action) {
        PlannerChatPendingAction.Close -> R.string.baiker_close_confirmation_close
        PlannerChatPendingAction.NewChat -> R.string.baiker_new_chat_confirmation_start
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(confirmRes)) }
        },
        modifier = modifier.widthIn(min = 360.dp),
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(titleRes)) },
        text = { Text(stringResource(R.string.baiker_loss_confirmation_message)) },
        shape = LocalBikeAppShapes.current.medium,
        containerColor = LocalBikeAppColors.current.container,
    )
}

@Composable
private fun PlannerChatProgressAnimation() {
    // The composition loads asynchronously from a raw resource. Until it is ready, the 24dp
    // animation box stays empty.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.loading_animation_bralafen_logo_thinking),
    )
    // Recolours every layer's "Fill 1" content, matched through the "**" wildcard, with the
    // theme's primary colour.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            LocalBikeAppColors.current.primary.toArgb(),
            "**",
            "Fill 1",
        ),
    )
    // IterateForever loops the animation for as long as the progress row is shown.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.size(24.dp).testTag("planner-chat-progress-animation"),
        dynamicProperties = dynamicProperties,
    )
}

/**
 * Shows the progress label with a shimmer: a soft transparent band moves across the text from left
 * to right every 1.6 seconds.
 */
@Composable
private fun PlannerChatProgressLabel(
    label: String,
    modifier: Modifier = Modifier,
) {
    val textColor = primaryTextColorForSurface()
    // Progress runs linearly from 0 to 1 over 1600ms and repeats without end.
    val shimmerProgress = rememberInfiniteTransition(label = "plannerChatProgressLabelShimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1600, easing = LinearEasing)),
        label = "plannerChatProgressLabelShimmerProgress",
    )
    // Offscreen compositing makes the DstOut rectangle erase only this text's own layer, not what
    // was drawn behind it.
    Text(
        text = label,
        modifier = modifier
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                drawContent()
                // Fades a moving band of the text to form the shimmer.
                val bandWidth = size.width / 2f
                // The band is half the text width and travels from fully left of the text to fully
                // right of it. Example: width 200, band 100: start is -100 at progress 0, 50 at
                // 0.5 (band 50..150) and 200 at 1.
                val start = -bandWidth + (size.width + bandWidth) * shimmerProgress.value
                drawRect(
                    brush = Brush.horizontalGradient(
                        colors = listOf(Color.Transparent, textColor.copy(alpha = 0.6f), Color.Transparent),
                        startX = start,
                        endX = start + bandWidth,
                    ),
                    blendMode = BlendMode.DstOut,
                )
            },
        color = textColor,
    )
}

/**
 * Card with the clarification question, one full-width row per reply, and a final "other" row. A
 * reply row sends that reply through onReply; the "other" row calls onTypeAnswer instead.
 */
@Composable
fun PlannerChatQuickReplies(
    clarification: PlannerChatQuickReplyClarification,
    onReply: (PlannerChatQuickReply) -> Unit,
    onTypeAnswer: () -> Unit,
    modifier: Modifier,
) {
    // propagateMinConstraints passes the incoming minimum size on to the card, so it fills at
    // least the width the caller imposes.
    Box(modifier = modifier, propagateMinConstraints = true) {
        SurfaceCard(
            modifier = Modifier.border(
                1.dp,
                LocalBikeAppColors.current.primary.copy(alpha = 0.35f),
                LocalBikeAppShapes.current.medium,
            ),
            color = LocalBikeAppColors.current.surface,
            elevation = 4.dp,
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(text = clarification.question, style = LocalBikeAppTextStyles.current.body)
                clarification.replies.forEach { reply ->
                    PlannerChatQuickReplyRow(reply.label, { onReply(reply) }, Modifier.fillMaxWidth())
                }
                PlannerChatQuickReplyRow(
                    stringResource(R.string.baiker_quick_reply_other),
                    onTypeAnswer,
                    Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@Composable
private fun PlannerChatQuickReplyRow(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The whole row is clickable with a button role, and it is at least 56dp tall.
    SurfaceRow(
        modifier = modifier
            .border(1.dp, LocalBikeAppColors.current.separator, LocalBikeAppShapes.current.medium)
            .clickable(role = Role.Button, onClick = onClick)
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = LocalBikeAppShapes.current.medium,
        color = LocalBikeAppColors.current.container,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label)
    }
}

/**
 * Upgrade banner shown when usage is exhausted. A limit of 0 shows the text saying Plus is
 * required; any other limit shows the limit-reached text with a pluralised conversation count.
 */
@Composable
fun PlannerChatUsageLimitBanner(
    conversationLimit: Long,
    onUpgradeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = if (conversationLimit == 0L) {
        stringResource(R.string.baiker_usage_plus_required)
    } else {
        // The plural quantity must be an Int, so it is clamped, while the number printed in the
        // text stays the full Long. Example: 3 selects the plural form for 3 and prints 3.
        stringResource(
            R.string.baiker_usage_limit_reached,
            pluralStringResource(
                R.plurals.conversations_template,
                conversationLimit.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                conversationLimit,
            ),
        )
    }
    // maxLines set to Int.MAX_VALUE lets the banner text wrap to as many lines as it needs.
    PlusBanner(text, modifier, onUpgradeClick, maxLines = Int.MAX_VALUE)
}

/**
 * Fixed 180dp frame on the container colour. It shows a small spinner while bitmap is null and the
 * image filling the frame once a bitmap is given.
 */
@Composable
private fun RoutePreviewBitmap(
    bitmap: ImageBitmap?,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .height(180.dp)
            .background(LocalBikeAppColors.current.container)
            .testTag("planner-chat-route-preview-frame"),
        contentAlignment = Alignment.Center,
    ) {
        if (bitmap == null) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp).testTag("planner-chat-route-preview-placeholder"),
                strokeWidth = 2.dp,
            )
        } else {
            Image(
                bitmap = bitmap,
                contentDescription = stringResource(R.string.baiker_route_preview_accessibility),
                modifier = Modifier.fillMaxSize().testTag("planner-chat-route-preview-image"),
            )
        }
    }
}

/**
 * Renders a preview of the selected route among its alternatives. It waits for the frame's pixel
 * size and then asks the renderer for a bitmap. Bitmaps are cached per (responseId, routeId), so
 * switching back to a route already shown does not render it again. The cache is dropped when the
 * route list, density, colours or renderer change. A null result from the renderer hides the
 * preview.
 */
@Composable
fun RoutePreviewImage(
    routes: ImmutableList<BaikerChatRoute>,
    selectedRoute: BaikerChatRoute,
    renderer: RoutePreviewRenderer,
    modifier: Modifier,
) {
    val routeColor = LocalBikeAppColors.current.primary.toArgb()
    val alternativeRouteColor = LocalBikeAppColors.current.interactiveIcon.toArgb()
    // Routes are identified by their responseId and routeId pair. This list is the cache key, so a
    // new list with the same ids keeps the cache.
    val routeKeys = routes.map { it.responseId to it.routeId }
    val density = LocalDensity.current.density
    val previewSize = remember(density) { mutableStateOf(IntSize.Zero) }
    val renderedPreviews = remember(routeKeys, density, routeColor, alternativeRouteColor, renderer) {
        mutableStateOf<Map<Pair<String?, String?>, Bitmap>?>(null)
    }
    // The producer restarts whenever the selected route, the route list, density, colours or
    // renderer change. It starts in Loading, which shows the spinner.
    val previewState by produceState<RoutePreviewState>(
        RoutePreviewState.Loading,
        routeKeys,
        selectedRoute.responseId,
        selectedRoute.routeId,
        density,
        routeColor,
        alternativeRouteColor,
        renderer,
    ) {
        // The renderer needs pixel dimensions, so the producer suspends until onSizeChanged has
        // reported a non-zero width and height.
        val size = snapshotFlow { previewSize.value }.first { it.width > 0 && it.height > 0 }
        val key = selectedRoute.responseId to selectedRoute.routeId
        // The renderer is called only on a cache miss, with the current size, density and both
        // route colours.
        val bitmap = renderedPreviews.value?.get(key)
            ?: renderer.render(RoutePreviewRequest(routes, selectedRoute, size.width, size.height, density, routeColor, alternativeRouteColor))
        if (bitmap != null) {
            // Successful renders are added to the cache under the selected route's key.
            renderedPreviews.value = renderedPreviews.value.orEmpty() + (key to bitmap)
            value = RoutePreviewState.Ready(bitmap)
        } else {
            value = RoutePreviewState.Unavailable
        }
    }
    // The size comes from the same modifier that sizes the frame: the caller's width and the 180dp
    // height.
    val previewModifier = modifier.onSizeChanged { previewSize.value = it }
    when (val preview = previewState) {
        RoutePreviewState.Loading -> RoutePreviewBitmap(null, previewModifier)
        is RoutePreviewState.Ready -> RoutePreviewBitmap(preview.bitmap.asImageBitmap(), previewModifier)
        // An unavailable preview draws nothing, so the message shows no preview frame at all.
        RoutePreviewState.Unavailable -> Unit
    }
}

/**
 * Segmented buttons labelled with one-based option numbers, for example "1" for the first route. A
 * button counts as selected when its route matches the selected one by ids, and a click reports
 * that route through onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RouteSelectionButtonGroup(
    routes: ImmutableList<BaikerChatRoute>,
    selectedRoute: BaikerChatRoute,
    modifier: Modifier,
    onSelect: (BaikerChatRoute) -> Unit,
) {
    val colors = segmentedColors()
    SingleChoiceSegmentedButtonRow(modifier = modifier, space = 0.dp) {
        routes.forEachIndexed { index, route ->
            SegmentedButton(
                selected = route.matches(selectedRoute),
                onClick = { onSelect(route) },
                shape = SegmentedButtonDefaults.itemShape(index, routes.size),
                colors = colors,
                label = { Text(stringResource(R.string.baiker_route_option, index + 1)) },
            )
        }
    }
}

/**
 * Horizontally scrolling chips: an optional location chip first, then one chip per suggestion.
 * Edges that can still scroll are faded out. With no suggestions the grid uses one row, 36dp high;
 * otherwise it uses two rows, 78dp high, and the chips are staggered across them.
 */
@Composable
fun SuggestionChips(
    suggestions: ImmutableList<String>,
    showLocationChip: Boolean,
    onSuggestionClick: (String) -> Unit,
    onUseLocation: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
) {
    val gridState = rememberLazyStaggeredGridState()
    LazyHorizontalStaggeredGrid(
        rows = StaggeredGridCells.Fixed(if (suggestions.isEmpty()) 1 else 2),
        modifier = modifier
            .height(if (suggestions.isEmpty()) 36.dp else 78.dp)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithCache {
                // Fades out the edges that can still be scrolled to.
                val fadeWidth = 24.dp.toPx()
                // The fade width is converted to pixels once per cache pass, and each draw only
                // checks whether each direction can still scroll.
                onDrawWithContent {
                    drawContent()
                    if (gridState.canScrollBackward) {
                        // DstOut erases the content under the gradient: fully opaque at the left
                        // edge, fading to no erasure 24dp in. The offscreen layer limits the
                        // erasure to the chips.
                        drawRect(
                            brush = Brush.horizontalGradient(
                                colors = listOf(Color.Black, Color.Transparent),
                                startX = 0f,
                                endX = fadeWidth,
                            ),
                            size = Size(fadeWidth, size.height),
                            blendMode = BlendMode.DstOut,
                        )
                    }
                    if (gridState.canScrollForward) {
                        // Mirror of the left fade: content is erased fully at the right edge,
                        // fading to nothing 24dp inward.
                        drawRect(
                            brush = Brush.horizontalGradient(
                                colors = listOf(Color.Transparent, Color.Black),
                                startX = size.width - fadeWidth,
                                endX = size.width,
                            ),
                            topLeft = Offset(size.width - fadeWidth, 0f),
                            size = Size(fadeWidth, size.height),
                            blendMode = BlendMode.DstOut,
                        )
                    }
                }
            }
            .testTag("planner-chat-suggestions"),
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalItemSpacing = 8.dp,
    ) {
        if (showLocationChip) {
            item {
                AssistChip(
                    onClick = onUseLocation,
                    label = { Text(stringResource(R.string.baiker_use_current_location)) },
                    leadingIcon = {
                        Icon(Icons.Default.LocationOn, contentDescription = null, modifier = Modifier.size(18.dp))
                    },
                )
            }
        }
        // Each suggestion chip sends its own text on click, shown on one line.
        items(suggestions) { suggestion ->
            SuggestionChip(
                onClick = { onSuggestionClick(suggestion) },
                label = { Text(text = suggestion, maxLines = 1) },
            )
        }
    }
}

/**
 * Right-aligned bubble in the tertiary colour. The text inside uses the matching foreground colour
 * and renders place annotations as chips.
 */
@Composable
private fun UserMessage(
    text: String,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd) {
        SurfaceRow(
            modifier = Modifier.testTag("planner-chat-user-message"),
            shape = LocalBikeAppShapes.current.medium,
            color = LocalBikeAppColors.current.tertiary,
        ) {
            PlaceAnnotatedText(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = primaryTextColorFor(LocalBikeAppColors.current.tertiary),
                style = LocalBikeAppTextStyles.current.body,
            )
        }
    }
}

/**
 * Thumbs button for one vote direction. It is filled when selected and outlined otherwise, and
 * tinted primary when selected. A click always reports this button's vote for the target id,
 * whether or not it is already selected. Example test tag: "planner-chat-vote-up-abc".
 */
@Composable
private fun VoteButton(
    vote: PlannerChatVote,
    isSelected: Boolean,
    feedbackTargetId: String,
    onVote: (String, PlannerChatVote) -> Unit,
) {
    val isUpvote = vote == PlannerChatVote.Up
    val icon = painterResource(
        when {
            isUpvote && isSelected -> R.drawable.thumb_up_24
            isUpvote -> R.drawable.thumb_up_outline_24
            isSelected -> R.drawable.thumb_down_24
            else -> R.drawable.thumb_down_outline_24
        },
    )
    val description = stringResource(
        if (isUpvote) R.string.baiker_upvote_accessibility else R.string.baiker_downvote_accessibility,
    )
    val tint = if (isSelected) {
        LocalBikeAppColors.current.primary
    } else {
        LocalBikeAppColors.current.interactiveIcon
    }
    ImageButton(
        icon,
        description,
        { onVote(feedbackTargetId, vote) },
        Modifier
            .size(40.dp)
            .testTag("planner-chat-vote-${vote.name.lowercase()}-$feedbackTargetId")
            .semantics { selected = isSelected },
        tint,
    )
}

/**
 * Routes are compared by their ids, not by object equality, so copies of the same route still
 * count as selected.
 */
private fun BaikerChatRoute.matches(other: BaikerChatRoute): Boolean =
    responseId == other.responseId && routeId == other.routeId

/**
 * Moves a pending clarification question into the transcript as an assistant message that carries
 * the clarification's feedbackTargetId, and clears the clarification. Without a clarification the
 * same state is returned unchanged.
 */
internal fun PlannerChatUiState.revealClarificationMessage(): PlannerChatUiState {
    val clarification = quickReplyClarification ?: return this
    return copy(
        messages = (
            messages + PlannerChatMessage.Assistant(
                text = clarification.question,
                feedbackTargetId = clarification.feedbackTargetId,
            )
            ).toPersistentList(),
        quickReplyClarification = null,
    )
}


/**
 * Trims the label and returns null when it is null or only whitespace. Example: "  Park " gives
 * "Park", and "   " gives null.
 */
internal fun String?.validLabel(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/**
 * Sets the vote on every assistant message whose feedbackTargetId matches, and leaves all other
 * messages unchanged. A null vote clears the stored vote. If several messages share the id, all of
 * them are updated.
 */
internal fun PlannerChatUiState.withVote(feedbackTargetId: String, vote: PlannerChatVote?): PlannerChatUiState =
    copy(
        messages = messages.map { message ->
            if (message is PlannerChatMessage.Assistant && message.feedbackTargetId == feedbackTargetId) {
                message.copy(vote = vote)
            } else {
                message
            }
        }.toPersistentList(),
    )

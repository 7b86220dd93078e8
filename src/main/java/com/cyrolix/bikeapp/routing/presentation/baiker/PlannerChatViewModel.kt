/*
 * Runs a chat with a route-planning assistant and exposes it as one UI state flow, plus a survey
 * flow and a usage flow. startConversation must come first: it resets everything, records the
 * signed-in user and sends an initialization request with no prompt. The answer to that request
 * supplies the session id that sendPrompt needs. Each request goes through runRequest, whose
 * gateway stream of progress, completion and failure events is folded into the state. A separate
 * usage collector and the vote, feedback and survey calls adjust the same state, each written only
 * through _state.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.api.backend.survey.BaikerSurveyContext
import com.cyrolix.bikeapp.baiker.BaikerChatError
import com.cyrolix.bikeapp.baiker.BaikerChatErrorCode
import com.cyrolix.bikeapp.baiker.BaikerChatGateway
import com.cyrolix.bikeapp.baiker.BaikerChatRequest
import com.cyrolix.bikeapp.baiker.BaikerChatResponse
import com.cyrolix.bikeapp.baiker.BaikerChatResponseStatus
import com.cyrolix.bikeapp.baiker.BaikerChatResponseType
import com.cyrolix.bikeapp.baiker.BaikerChatStreamEvent
import com.cyrolix.bikeapp.baiker.BaikerFeedbackReaction
import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.baiker.BaikerPromptContext
import com.cyrolix.bikeapp.baiker.BaikerSuggestedAction
import com.cyrolix.bikeapp.core.Result
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.data.remote.getBaikerSurvey
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.preferences.BaikerUsageDataStore
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit
import kotlin.coroutines.coroutineContext

/**
 * Holds one conversation at a time. Each new request or reset cancels the previous request job, so
 * at most one gateway stream writes answers into the state.
 */
class PlannerChatViewModel(
    private val gateway: BaikerChatGateway,
    private val authProvider: AuthProvider,
    private val cacheRouteResponses: CacheBaikerRouteResponsesUseCase,
    private val surveyApi: SurveyApi,
    private val placeSuggestionFormatter: PlannerChatPlaceSuggestionFormatter,
    private val usageRepository: BaikerUsageDataStore,
    config: RemoteNaturalLanguageRoutingConfig,
) : ViewModel() {
    private val logger = Logger.withTag("PlannerChatViewModel")

    private val _state = MutableStateFlow(PlannerChatUiState())
    val state: StateFlow<PlannerChatUiState> = _state.asStateFlow()

    /**
     * Set only when a survey fetch returns ApiSuccess with data. While it is non-null,
     * closeAndRequestSurvey starts no new fetch.
     */
    val _survey = MutableStateFlow<Survey?>(null)
    val survey: StateFlow<Survey?> = _survey.asStateFlow()

    /**
     * combine emits a snapshot only after both sources have emitted once, then again whenever
     * either source changes. Until then the state shows usage as loading.
     */
    val usage: Flow<UsageSnapshot> = combine(
        usageRepository.usedSessions,
        config.freeMonthlySessionLimit,
        ::UsageSnapshot,
    )

    private var requestJob: Job? = null
    /**
     * Bumped by each place-suggestion request and by each reset. A finishing job clears the
     * loading flag only if its id is still the latest.
     */
    private var placeSuggestionRequestId = 0L
    private var placeSuggestionJob: Job? = null
    private var surveyRequestJob: Job? = null
    /**
     * Keyed by response id. A completed job removes its entry only when it is still the job stored
     * under that id, so a newer job for the same answer keeps its entry.
     */
    private val feedbackJobs = mutableMapOf<String, Job>()
    private var usageJob: Job? = null

    /**
     * Set only once startConversation finds a signed-in user. sendPrompt does nothing while it is
     * null.
     */
    private var sessionUserId: String? = null
    private var currentUserLocation: BaikerLatLon? = null
    private var currentUnitSystem: PlannerDistanceUnit = PlannerDistanceUnit.Metric
    /**
     * The last request whose stream reported Failed, which retry sends again. resetConversation
     * clears it.
     */
    private var failedRequest: BaikerChatRequest? = null
    /**
     * Mirrors the inputs to the usage check. setUsageEligibility keeps this field and the state in
     * step.
     */
    private var usageEligibility = UsageEligibility()

    fun startConversation(
        currentUserLocation: BaikerLatLon?,
        currentUnitSystem: PlannerDistanceUnit,
    ) {
        // Resetting first cancels the earlier request and place-suggestion jobs, so they cannot
        // write into the new conversation.
        resetConversation()

        val userId = authProvider.uid
        // Without a user the chat opens with only the MissingUser error and sends nothing. Because
        // sessionUserId stays null, later prompts are ignored.
        if (userId == null) {
            logger.d { "Baiker chat initialization blocked reason=missing_user" }
            _state.value = PlannerChatUiState(
                isOpen = true,
                error = PlannerChatError.MissingUser,
            )
            return
        }

        sessionUserId = userId
        this.currentUserLocation = currentUserLocation
        this.currentUnitSystem = currentUnitSystem
        // Copies the eligibility kept across close, such as the override, into the fresh state.
        // With no snapshot yet and no override, the state opens with isUsageLoading true.
        _state.value = usageEligibility.applyTo(
            PlannerChatUiState(
                isOpen = true,
                hasUserLocation = currentUserLocation != null,
            ),
        )
        // Keeps a single collector: reopening while it runs reuses it, and close cancels it.
        if (usageJob?.isActive != true) {
            usageJob = viewModelScope.launch {
                usage.collectLatest { snapshot -> setUsageEligibility(usageEligibility.copy(snapshot = snapshot)) }
            }
        }

        // Initialization turn with no session id and no prompt. Its completed answer sets the
        // sessionId in the state.
        runRequest(
            request = BaikerChatRequest(
                userId = userId,
                sessionId = null,
                userPrompt = null,
                context = BaikerPromptContext(currentUserLocation, currentUnitSystem),
            ),
        )
    }

    /**
     * Drops the prompt silently when it is blank, longer than 2000 characters, sent while a
     * request runs, sent after the session needs renewing, or sent before a session exists.
     * displayText is what the transcript shows, while prompt is what is sent.
     */
    fun sendPrompt(prompt: String, displayText: String = prompt, userLocation: BaikerLatLon? = null) {
        val snapshot = _state.value
        val userId = sessionUserId ?: return
        val sessionId = snapshot.sessionId ?: return
        if (prompt.isBlank() || snapshot.isRequestActive || snapshot.requiresNewSession ||
            prompt.length > MAX_PROMPT_CHARS
        ) return

        // The location goes through updateUserLocation first, so this request's context already
        // carries it. That method ignores it while the chat is closed.
        if (userLocation != null) {
            updateUserLocation(userLocation)
        }
        runRequest(
            request = BaikerChatRequest(
                userId = userId,
                sessionId = sessionId,
                userPrompt = prompt,
                context = BaikerPromptContext(currentUserLocation, currentUnitSystem),
            ),
            userMessage = PlannerChatMessage.User(displayText),
        )
    }

    fun updateUserLocation(currentUserLocation: BaikerLatLon) {
        if (!_state.value.isOpen) return
        this.currentUserLocation = currentUserLocation
        _state.update { it.copy(hasUserLocation = true) }
    }

    fun appendSuggestion(suggestion: String) {
        // Trims both parts and joins the non-empty ones with a trailing space. For example, draft
        // "  Go to " plus "park" gives "Go to park ", and two empty parts give "".
        val updatedDraft = listOf(_state.value.draft.trim(), suggestion.trim())
            .filter { it.isNotEmpty() }
            .joinToString(" ")
        _state.update {
            it.copy(draft = if (updatedDraft.isEmpty()) updatedDraft else "$updatedDraft ")
        }
    }

    fun appendPlaceSuggestion(target: RouteTarget) {
        if (!_state.value.isOpen) return

        // The id is raised before the old job is cancelled. The cancelled job's finally then sees
        // a newer id and leaves the loading flag to the new request.
        val requestId = ++placeSuggestionRequestId
        // Only a PointTarget shows loading. Other targets are formatted without touching the flag.
        val showLoading = target is PointTarget
        placeSuggestionJob?.cancel()

        _state.update { it.copy(isPlaceSuggestionLoading = showLoading) }

        placeSuggestionJob = viewModelScope.launch {
            try {
                placeSuggestionFormatter.format(target, currentUserLocation)?.let(::appendSuggestion)
            } finally {
                // A newer suggestion request owns the loading flag once it has started.
                if (showLoading && requestId == placeSuggestionRequestId) {
                    _state.update { it.copy(isPlaceSuggestionLoading = false) }
                }
            }
        }
    }

    /**
     * Fully closes the chat: it stops the usage collector and drops the snapshot but keeps the
     * override, then replaces the state with a closed default.
     */
    fun close() {
        if (_state.value.isOpen) {
            logger.i { "Baiker chat closed activeRequest=${requestJob?.isActive == true} messageCount=${_state.value.messages.size}" }
        }
        resetConversation()
        usageJob?.cancel()
        usageJob = null
        setUsageEligibility(usageEligibility.copy(snapshot = null))
        currentUserLocation = null
        currentUnitSystem = PlannerDistanceUnit.Metric
        // A closed state makes applyTo return it unchanged, so usage updates stop reaching the UI
        // until the next start.
        _state.value = PlannerChatUiState()
    }

    fun finishLocationAcquisition() {
        _state.update { it.copy(isLocationAcquisitionActive = false) }
    }

    /**
     * Works on the feedback already in the state and returns when there is none, when it is
     * already submitting, or when there is no session.
     */
    fun sendFeedback(wasHelpful: Boolean) {
        val snapshot = _state.value
        val feedback = snapshot.feedback ?: return
        if (feedback.isSubmitting) return
        val sessionId = snapshot.sessionId ?: return

        val submittingFeedback = feedback.copy(isSubmitting = true)
        // A like keeps the feedback in the state, marked as submitting. A dislike removes the
        // feedback from the state at once.
        _state.update { it.copy(feedback = submittingFeedback.takeIf { wasHelpful }) }
        val responseId = feedback.responseId
        val job = viewModelScope.launch {
            // The gateway call and its logging run to completion even if a reset cancels this job
            // meanwhile.
            val didSubmit = withContext(NonCancellable) {
                val reaction = if (wasHelpful) BaikerFeedbackReaction.LIKE else BaikerFeedbackReaction.DISLIKE
                val result = gateway.sendFeedbackRequest(responseId, reaction, feedback.comment)
                if (result is Result.Failure) {
                    logger.w { "Baiker feedback submit failed error=${result.error} responseId=${feedback.responseId} vote=$wasHelpful" }
                }
                result is Result.Success
            }
            if (didSubmit) {
                // The survey is asked for only after the backend accepted the vote; it counts the
                // session's answers and votes, this one included.
                val answers = snapshot.messages.filterIsInstance<PlannerChatMessage.Assistant>().filter { it.feedbackTargetId != null }
                val otherVotes = answers.filter { it.feedbackTargetId != responseId }.mapNotNull { it.vote }
                val context = BaikerSurveyContext(
                    sessionId = sessionId,
                    numOfRouteProposalResponses = answers.count { it.routes.isNotEmpty() },
                    numOfNonRouteResponses = answers.count { it.routes.isEmpty() },
                    numOfPositiveVotes = otherVotes.count { it == PlannerChatVote.Up } + (if (wasHelpful) 1 else 0),
                    numOfNegativeVotes = otherVotes.count { it == PlannerChatVote.Down } + (if (wasHelpful) 0 else 1),
                )
                (surveyApi.getBaikerSurvey(context) as? ApiSuccess)?.data?.let { _survey.value = it }
            } else {
                // On failure a like's feedback is shown again as not submitting, unless a
                // different session has started since. A dislike stays removed.
                _state.update { currentState ->
                    if (currentState.sessionId != sessionId) return@update currentState
                    currentState.copy(feedback = feedback.copy(isSubmitting = false).takeIf { wasHelpful })
                }
            }
        }
        // Stored so that resetConversation can cancel it while it is submitting.
        feedbackJobs[responseId] = job
        job.invokeOnCompletion {
            if (feedbackJobs[responseId] === job) {
                feedbackJobs.remove(responseId)
            }
        }
    }

    fun updateDraft(draft: String) {
        _state.update { it.copy(draft = draft) }
    }

    fun sendSuggestion(suggestion: String) {
        sendPrompt(suggestion)
    }

    /** Sends the trimmed draft; the draft empties once the message is under way. */
    fun send() {
        // runRequest sets isRequestActive before returning, so the second check tells whether
        // sendPrompt started a request. The draft is cleared only in that case.
        if (_state.value.isRequestActive) return
        sendPrompt(_state.value.draft.trim())
        if (_state.value.isRequestActive) _state.update { it.copy(draft = "") }
    }

    /** Stops the answer in flight; the conversation stays as it is. */
    fun stop() {
        requestJob?.cancel()
        requestJob = null
        // Clears the flags at once. Messages already added, including the user's message, stay in
        // the transcript.
        _state.update { it.copy(isRequestActive = false, progressLabel = null) }
    }

    /** Asks the host for the user's location; it hands it back through [updateUserLocation]. */
    fun useCurrentLocation() {
        if (_state.value.isLocationAcquisitionActive) return
        _state.update { if (it.isOpen) it.copy(isLocationAcquisitionActive = true) else it }
    }

    /** Sends the failed request again, unless a request is running. */
    fun retry() {
        val request = failedRequest ?: return
        if (_state.value.isRequestActive) return
        // The same request object is sent again, with the same session id, prompt and context as
        // when it failed.
        logger.d { "Baiker chat request retry started turnType=${if (request.userPrompt == null) "initialization" else "message"}" }
        runRequest(request)
    }

    /** Marks the answer with the vote and sends it as feedback. */
    fun vote(feedbackTargetId: String, vote: PlannerChatVote) {
        // Replaces any earlier feedback with a fresh, non-submitting one with an empty comment.
        // This lets sendFeedback proceed even if an earlier vote was still submitting.
        _state.update {
            it.withVote(feedbackTargetId, vote)
                .copy(feedback = PlannerChatFeedbackState(feedbackTargetId, vote, "", isSubmitting = false, hasError = false))
        }
        sendFeedback(vote == PlannerChatVote.Up)
    }

    /**
     * A quick reply is sent only when it still belongs to the current clarification: the response
     * id must match and the reply must be in its list.
     */
    fun answerQuickReply(responseId: String, reply: PlannerChatQuickReply) {
        val clarification = _state.value.quickReplyClarification
        if (clarification != null && clarification.responseId == responseId && reply in clarification.replies) {
            sendPrompt(reply.userPrompt, reply.label)
        }
    }

    /** Plus (or the unlocked feature) lifts the free-session limit. */
    fun setUsageLimitOverride(hasOverride: Boolean) {
        setUsageEligibility(usageEligibility.copy(hasOverride = hasOverride))
    }

    /**
     * Closes the chat and, when the user took part in a session, asks for its survey with the
     * counts of the answers and votes.
     */
    fun closeAndRequestSurvey() {
        // The state is read before close, because close replaces it with the default. Votes here
        // are the ones stored on the answers.
        val value = _state.value
        val sessionId = value.sessionId
        val context = if (value.hasUserInput && sessionId != null) {
            val answers = value.messages.filterIsInstance<PlannerChatMessage.Assistant>().filter { it.feedbackTargetId != null }
            BaikerSurveyContext(
                sessionId = sessionId,
                numOfRouteProposalResponses = answers.count { it.routes.isNotEmpty() },
                numOfNonRouteResponses = answers.count { it.routes.isEmpty() },
                numOfPositiveVotes = answers.count { it.vote == PlannerChatVote.Up },
                numOfNegativeVotes = answers.count { it.vote == PlannerChatVote.Down },
            )
        } else {
            null
        }
        // No new survey starts while one is being fetched or waits to be shown.
        val surveyPending = surveyRequestJob?.isActive == true || _survey.value != null
        close()
        // The survey is fetched only for a session with user input and when none is pending. The
        // fetch job is kept in surveyRequestJob.
        if (context != null && !surveyPending) {
            surveyRequestJob = viewModelScope.launch {
                (surveyApi.getBaikerSurvey(context) as? ApiSuccess)?.data?.let { _survey.value = it }
            }
        }
    }

    private fun resetConversation() {
        requestJob?.cancel()
        requestJob = null
        // Raising the id makes a running place-suggestion job leave the loading flag alone when it
        // finishes.
        placeSuggestionRequestId++
        placeSuggestionJob?.cancel()
        placeSuggestionJob = null
        sessionUserId = null
        // Each new conversation can count once more towards the usage limit.
        setUsageEligibility(usageEligibility.copy(sessionHasSuccessfulMessage = false))
        failedRequest = null

        // Only the job of feedback still marked submitting is cancelled. Other feedback jobs keep
        // running but are no longer tracked.
        _state.value.feedback?.takeIf { it.isSubmitting }?.let { submittingFeedback ->
            feedbackJobs[submittingFeedback.responseId]?.cancel()
        }
        feedbackJobs.clear()
    }

    private fun runRequest(
        request: BaikerChatRequest,
        userMessage: PlannerChatMessage.User? = null,
    ) {
        logger.d {
            "Baiker chat request started turnType=${if (request.userPrompt == null) "initialization" else "message"} hasSession=${request.sessionId != null} hasLocation=${request.context.userLocation != null}"
        }
        // isRequestActive is set before the job is launched, so callers see it right after this
        // returns.
        requestJob?.cancel()
        _state.update { it.copy(isRequestActive = true) }

        requestJob = viewModelScope.launch {
            if (userMessage != null) {
                // The user's message is added only inside the launched job, just before the stream
                // is collected.
                _state.update { it.copy(messages = (it.messages + userMessage).toPersistentList()) }
            }
            gateway.chat(request).collect { event ->
                when (event) {
                    is BaikerChatStreamEvent.Progress -> _state.update { it.copy(progressLabel = event.phaseLabel) }
                    is BaikerChatStreamEvent.Completed -> handleCompleted(request, event.response)
                    is BaikerChatStreamEvent.Failed -> {
                        // The failed request is kept so that it can be sent again.
                        failedRequest = request
                        _state.update {
                            it.copy(error = event.error.toPlannerChatError(), progressLabel = null, isRequestActive = false)
                        }
                    }
                }
            }
        }
    }

    private suspend fun handleCompleted(request: BaikerChatRequest, response: BaikerChatResponse) {
        // If a stop or reset cancelled this job before the event was handled, the answer is not
        // shown.
        coroutineContext.ensureActive()

        // The first successful user message of a session counts towards the usage limit.
        if (request.userPrompt != null && response.status == BaikerChatResponseStatus.OK &&
            !usageEligibility.sessionHasSuccessfulMessage
        ) {
            // The flag is set before the suspending write, so a later answer in the same session
            // is not counted again. The write runs to completion even on cancellation, and the
            // check after it stops a cancelled job from showing the answer.
            setUsageEligibility(usageEligibility.copy(sessionHasSuccessfulMessage = true))
            withContext(NonCancellable) {
                usageRepository.recordSuccessfulSession(response.sessionId)
            }
            coroutineContext.ensureActive()
        }

        logger.d {
            "Baiker chat answer displayed turnType=${if (request.userPrompt == null) "initialization" else "message"} status=${response.status} responseId=${response.id} responseType=${response.responseType} routeCount=${response.routes.size} suggestionCount=${response.promptSuggestions.size}"
        }
        // The initialization answer gets no feedback target, so it cannot be voted on and is left
        // out of survey counts.
        val assistantMessage = PlannerChatMessage.Assistant(
            text = response.textAnswer,
            routes = response.routes.toPersistentList(),
            feedbackTargetId = response.id.takeUnless { request.userPrompt == null },
        )
        // A clarification is built only for an OK, CLARIFICATION_NEEDED answer that has at least
        // one QuickReply action. Otherwise it is null, which clears any earlier one.
        val quickReplyClarification = response.suggestedActions
            .filterIsInstance<BaikerSuggestedAction.QuickReply>()
            .takeIf {
                response.status == BaikerChatResponseStatus.OK &&
                    response.responseType == BaikerChatResponseType.CLARIFICATION_NEEDED &&
                    it.isNotEmpty()
            }
            ?.let { actions ->
                PlannerChatQuickReplyClarification(
                    responseId = response.id,
                    question = response.textAnswer,
                    replies = actions.toPersistentList(),
                    feedbackTargetId = assistantMessage.feedbackTargetId,
                )
            }
        // The session id always comes from the latest response. requiresNewSession is true only
        // for the session-not-found and prompt-limit error codes, and it blocks further prompts.
        _state.update {
            it.copy(
                sessionId = response.sessionId,
                // A quick-reply clarification is shown in place of the assistant message.
                messages = if (quickReplyClarification == null) {
                    (it.messages + assistantMessage).toPersistentList()
                } else {
                    it.messages
                },
                suggestions = response.promptSuggestions.toPersistentList(),
                quickReplyClarification = quickReplyClarification,
                progressLabel = null,
                error = null,
                isRequestActive = false,
                requiresNewSession = response.errorCode?.requiresNewSession == true,
            )
        }
        if (response.routes.isNotEmpty()) {
            // Launched on viewModelScope, separate from the request job, so stop or reset does not
            // cancel the caching.
            viewModelScope.launch {
                cacheRouteResponses(response.routes)
            }
        }
    }

    private fun setUsageEligibility(eligibility: UsageEligibility) {
        usageEligibility = eligibility
        // Reapplies the eligibility to the current state. It has no effect while the chat is
        // closed.
        _state.update(eligibility::applyTo)
    }

    private data class UsageEligibility(
        val snapshot: UsageSnapshot? = null,
        val hasOverride: Boolean = false,
        val sessionHasSuccessfulMessage: Boolean = false,
    ) {
        fun applyTo(currentState: PlannerChatUiState): PlannerChatUiState {
            if (!currentState.isOpen) return currentState

            // The limit is lifted by the override, or once this session has already counted. For
            // example, with count 5 and limit 5, limit reached is true without either and false
            // with either.
            val eligibleForFreeMessage = hasOverride || sessionHasSuccessfulMessage
            // Loading shows only while no snapshot has arrived and nothing lifts the limit. A null
            // limit never counts as reached.
            val usageCheckInProgress = snapshot == null && !eligibleForFreeMessage

            return currentState.copy(
                usageLimitReached = !eligibleForFreeMessage && snapshot?.limit != null && snapshot.count >= snapshot.limit,
                freeMonthlySessionLimit = snapshot?.limit,
                isUsageLoading = usageCheckInProgress,
            )
        }
    }

    /**
     * count comes from the repository's used sessions and limit from the remote config. A null
     * limit means no limit applies.
     */
    data class UsageSnapshot(
        val count: Int,
        val limit: Long?,
    )

    private companion object {
        const val MAX_PROMPT_CHARS = 2000
    }
}

/** An answer to an unknown session or one past its prompt limit can only go on in a new session. */
private val BaikerChatErrorCode.requiresNewSession: Boolean
    get() = this == BaikerChatErrorCode.SESSION_NOT_FOUND || this == BaikerChatErrorCode.SESSION_PROMPT_LIMIT_EXCEEDED

/**
 * Cancelled is shown as a connection problem. Disabled and rate-limited responses are shown as
 * server errors.
 */
private fun BaikerChatError.toPlannerChatError(): PlannerChatError = when (this) {
    BaikerChatError.NoConnection, BaikerChatError.Timeout, BaikerChatError.Cancelled -> PlannerChatError.NoConnection
    BaikerChatError.Unauthorized, BaikerChatError.Forbidden -> PlannerChatError.Unauthorized
    BaikerChatError.InvalidRequest -> PlannerChatError.InvalidRequest
    BaikerChatError.Disabled, BaikerChatError.RateLimited, BaikerChatError.ServerFailure -> PlannerChatError.Server
    BaikerChatError.ResponseFormatMismatch, BaikerChatError.Unknown -> PlannerChatError.InvalidResponse
}

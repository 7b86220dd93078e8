/*
 * Runs one visit's route-choice modals. The coordinator holds the current presentation and its
 * candidates. claim turns a presentation into a first-ride sheet, a survey signal or nothing extra
 * for a paywall, and marks it dispatched. actuallyShown or paywallHandedOff then spends the
 * visit's single modal allowance and cancels the request, survey and paywall jobs. The first-ride
 * sheet has its own state flow, which answerFirstRidePrompt clears once the answer is queued.
 * endVisit tears everything down once, and initialize must run first for first-ride claims to
 * succeed, since it records the owner they are checked against.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.data.remote.RouteChoiceCandidate
import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.toPlusPaywallPopupTriggerOrNull
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptRepository
import java.util.UUID
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptAnswer
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptOutcome
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptRideDate
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class RouteChoicePresentations(
    private val scope: CoroutineScope,
    private val accountWork: AccountWorkScope,
    private val repository: FirstRidePromptRepository,
    private val work: CycleNowWork,
    internal val auth: AuthProvider,
    private val clock: Clock,
    internal val paywalls: PaywallRepository,
    internal val plus: PlusRepository,
    private val signals: RouteChoiceModalDisplaySignals,
    internal val config: RemoteRouteChoicePopupConfig,
    private val onModalShown: () -> Unit,
) {
    /**
     * Shared with the watcher helpers, which reach it through this internal field to add and
     * invalidate candidates.
     */
    internal val coordinator = RouteChoicePresentationCoordinator(scope)

    val presentation = coordinator.presentation

    private val _sheet = MutableStateFlow<FirstRidePromptSheetState?>(null)
    val sheet: StateFlow<FirstRidePromptSheetState?> = _sheet.asStateFlow()

    /**
     * Job handles kept so actuallyShown and endVisit can cancel them; actuallyShown leaves
     * ownerJob running, so a change of user still ends the visit after a modal was shown.
     */
    internal var requestJob: Job? = null
    internal var surveyJob: Job? = null
    internal var paywallJob: Job? = null
    internal var ownerJob: Job? = null
    /**
     * uid captured at initialize; the owner collector and claim compare against it, and while it
     * is null every first-ride claim returns false.
     */
    internal var owner: String? = null
    internal var initialized = false
    /**
     * Set once by endVisit, separate from coordinator.ended, which actuallyShown checks instead.
     */
    private var ended = false
    /**
     * Random per instance; it prefixes the survey signal token, e.g. presentation 7 gets the token
     * ownerToken plus ":7", so endVisit can recognise and clear only a survey signal this instance
     * set.
     */
    private val ownerToken = UUID.randomUUID().toString()

    /**
     * Starts the visit's watchers once: a change of the signed-in user ends the visit, and outside
     * Plus (the default flow only) the paywall after actions is prepared. It becomes a candidate only
     * when the popup delay's config changes during the visit: observeValue emits nothing until a
     * change, and the candidate waits on popupDelay.first().
     */
    fun initialize(isDefaultMode: Boolean) {
        // Repeated calls return here, so each watcher is launched at most once.
        if (initialized) return
        initialized = true
        // The owner is read before the watcher starts, so an emitted uid equal to it leaves the
        // visit running.
        owner = (auth as FirebaseAuthProvider).uid
        val loop = RouteChoicePresentationsInitializeLoop(this)
        ownerJob = scope.launch { loop.watchOwner() }
        // Only the default mode watches Plus and so ever queues a route-choice paywall candidate.
        if (isDefaultMode) paywallJob = scope.launch { loop.watchPlus() }
    }

    suspend fun claim(presentation: RouteChoicePresentation): Boolean {
        // Cheap checks first; the first-ride branch repeats them after its suspending lookup.
        if (ended || !coordinator.canClaim(presentation)) return false
        when (val candidate = presentation.candidate) {
            is RouteChoiceCandidate.FirstRidePrompt -> {
                val currentOwner = owner ?: return false
                val hasAnswer = hasPendingAnswer(candidate.promptId)
                // Rechecked because hasPendingAnswer suspends: meanwhile the visit may have ended,
                // the signed-in user changed or the presentation been superseded.
                if (ended || (auth as FirebaseAuthProvider).uid != currentOwner || !coordinator.canClaim(presentation)) {
                    return false
                }
                if (hasAnswer) {
                    // An answer already queued for this prompt, or a failed lookup, drops the
                    // whole first-ride candidate instead of showing the prompt again.
                    coordinator.invalidate(RouteChoiceModal.FirstRidePrompt)
                    return false
                }
            }

            is RouteChoiceCandidate.Paywall -> Unit
            is RouteChoiceCandidate.Survey -> Unit
        }
        // Last check right before the presentation is published as dispatched.
        if (!coordinator.canClaim(presentation)) {
            return false
        }
        // Publishes the presentation again with true as its third argument; the allowance stays
        // unspent until actuallyShown or paywallHandedOff succeeds.
        coordinator._presentation.value = RouteChoicePresentation(presentation.id, presentation.candidate, true)

        when (val candidate = presentation.candidate) {
            is RouteChoiceCandidate.FirstRidePrompt -> {
                val now = clock.now()
                val zone = TimeZone.currentSystemDefault()
                // today and weekend availability come from the same instant in the device's zone,
                // so TODAY and TOMORROW in answerFirstRidePrompt stay tied to the day the sheet
                // opened.
                _sheet.value = FirstRidePromptSheetState(
                    promptId = candidate.promptId,
                    today = now.toLocalDateTime(zone).date,
                    weekendAvailable = now.isFirstRidePromptWeekendAvailable(zone),
                    submitting = false,
                    saveFailed = false,
                )
            }

            is RouteChoiceCandidate.Survey -> {
                // The screen gets the survey through the shared signals; its callback spends the
                // allowance only if this presentation id is still current.
                signals.survey = RouteChoiceModalDisplaySignals.SurveyDisplay(
                    "$ownerToken:${presentation.id}",
                    candidate.survey.id,
                ) { actuallyShown(presentation.id) }
            }

            is RouteChoiceCandidate.Paywall -> Unit
        }
        return true
    }

    // Consumes the single modal allowance of this visit.
    fun actuallyShown(id: Long): Boolean {
        // A second call, or any call after the visit ended, returns false, so the allowance is
        // spent at most once.
        if (coordinator.ended || coordinator.consumed) return false
        val current = coordinator._presentation.value
        // A stale id, e.g. 4 while presentation 5 is current, is refused.
        if (current == null || current.id != id) return false
        coordinator.consumed = true
        // Closing, clearing candidates and cancelling the timer keeps any further modal from being
        // queued in this visit.
        coordinator._canOpen.value = false
        coordinator.candidates.clear()
        coordinator.timer?.cancel()
        coordinator.logger.d { "Modal shown; visit allowance exhausted" }
        requestJob?.cancel()
        surveyJob?.cancel()
        paywallJob?.cancel()
        onModalShown()
        return true
    }

    /**
     * A failed save ends the submitting state and marks the sheet as failed, unless the visit has
     * ended or a different prompt is now shown.
     */
    fun answerSaveFailed(state: FirstRidePromptSheetState, error: Exception) {
        Logger.d(error) { "First ride answer could not be queued" }
        if (!ended && _sheet.value?.promptId == state.promptId)
            _sheet.value = state.copy(submitting = false, saveFailed = true)
    }

    /**
     * Queues the answer of the shown first-ride prompt for upload and closes the sheet; a failed
     * queue keeps the sheet open, marked as failed. TODAY and TOMORROW count from the sheet's day.
     */
    fun answerFirstRidePrompt(outcome: FirstRidePromptOutcome, date: LocalDate?, onQueued: () -> Unit) {
        val state = _sheet.value ?: return
        // Set before launching, so the sheet shows submitting at once and an earlier failure mark
        // is cleared.
        _sheet.value = state.copy(submitting = true, saveFailed = false)
        scope.launch {
            // For a sheet day D, TODAY stores D and TOMORROW D plus one day; OTHER_DATE uses the
            // passed date, which may be null, and any other outcome stores no day.
            val day = when (outcome) {
                FirstRidePromptOutcome.TODAY -> state.today
                FirstRidePromptOutcome.TOMORROW -> state.today.plus(1, DateTimeUnit.DAY)
                FirstRidePromptOutcome.OTHER_DATE -> date
                else -> null
            }
            try {
                // The answer time is taken when the coroutine runs, not when the sheet opened.
                val answer = FirstRidePromptAnswer(state.promptId, outcome, clock.now(),
                    day?.let { FirstRidePromptRideDate(it, TimeZone.currentSystemDefault()) })
                // An Err result and an IllegalArgumentException both go through answerSaveFailed;
                // other exceptions are not caught here.
                val queued = work.enqueueFirstRidePrompt(state.promptId, repository.serializeResponse(answer))
                when (queued) {
                    is Ok -> {
                        // Cleared only if the same prompt is still shown, so a newer sheet
                        // survives a late success.
                        if (_sheet.value?.promptId == state.promptId) _sheet.value = null
                        onQueued()
                    }
                    is Err -> answerSaveFailed(state, IllegalStateException(queued.error.toString()))
                }
            } catch (error: IllegalArgumentException) {
                answerSaveFailed(state, error)
            }
        }
    }

    /**
     * Returns a placement only for the current, dispatched paywall presentation whose allowance is
     * still unspent, and null otherwise.
     */
    fun paywallHandedOff(id: Long): PaywallPlacement? {
        val presentation = presentation.value ?: return null
        if (presentation.id != id || !presentation.dispatched) return null
        val paywall = presentation.candidate as? RouteChoiceCandidate.Paywall ?: return null
        // Spending the allowance before anything else makes a repeated hand-off return null.
        if (!actuallyShown(id)) return null
        // The handoff is recorded in the account work scope without waiting, so the placement is
        // returned at once.
        accountWork.launch({ }) {
            paywalls.recordRouteChoicePaywallHandoff(paywall.candidate)
        }
        // Maps the trigger by position: ordinal 0 gives ride recorded, 1 gives route planned, any
        // other ordinal throws.
        val placement = when (paywall.candidate.trigger.ordinal) {
            0 -> PaywallPlacement.PushRouteChoiceRideRecorded
            1 -> PaywallPlacement.PushRouteChoiceRoutePlanned
            else -> throw NoWhenBranchMatchedException()
        }
        // The analytics event is logged only when the placement maps to a popup trigger.
        placement.toPlusPaywallPopupTriggerOrNull()?.let { trigger ->
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent("PlusPaywallPopup", mapOf("popupTrigger" to StringValue(trigger.propertyValue)))
            )
        }
        return placement
    }

    // An unavailable lookup counts as a pending answer.
    suspend fun hasPendingAnswer(promptId: String): Boolean = try {
        work.hasPendingFirstRidePrompt(promptId)
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops instead of the
        // cancellation counting as a pending answer.
        throw cancellation
    } catch (error: Exception) {
        Logger.d { "First ride pending-answer lookup unavailable" }
        true
    }

    fun endVisit() {
        // Runs once; later calls return here.
        if (ended) return
        ended = true
        requestJob?.cancel()
        surveyJob?.cancel()
        paywallJob?.cancel()
        ownerJob?.cancel()
        // The survey signal is shared, so it is cleared only when its token carries this
        // instance's prefix, leaving another instance's survey in place.
        val survey = signals.survey
        if (survey != null && survey.token.startsWith("$ownerToken:")) {
            signals.survey = null
        }
        _sheet.value = null
        coordinator.ended = true
        coordinator._canOpen.value = false
        coordinator.candidates.clear()
        coordinator.timer?.cancel()
        // Clearing the presentation last makes any later claim, actuallyShown or paywallHandedOff
        // for it fail.
        coordinator._presentation.value = null
        coordinator.logger.d { "Visit ended; pending presentations discarded" }
    }
}

/*
 * Picks which route-choice modal to present, gating each queued candidate on a minimum amount of
 * accumulated foreground time. The methods that add or remove a candidate, or report failure or
 * deferral of the shown one, change the candidate map or the current presentation and then call
 * evaluate. Evaluate recomputes canOpen, then either publishes the first eligible candidate or
 * arms a timer for the nearest future eligibility. Each presentation gets a fresh increasing id,
 * so callbacks carrying an older id are ignored.
 */
package com.cyrolix.bikeapp.ui.ride

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.data.remote.RouteChoiceCandidate
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class RouteChoicePresentationCoordinator(private val scope: CoroutineScope) {
    val logger = Logger.withTag("RouteChoicePresentation")

    data class ScheduledCandidate(
        val candidate: RouteChoiceCandidate,
        val eligibleAt: Duration,
    )

    val now = monotonicNow()
    /**
     * Keyed by modal kind, so a second candidate of the same kind replaces the first along with
     * its eligibility time.
     */
    val candidates = linkedMapOf<RouteChoiceModal, ScheduledCandidate>()
    val _presentation = MutableStateFlow<RouteChoicePresentation?>(null)
    val presentation = _presentation.asStateFlow()
    val _canOpen = MutableStateFlow(false)
    val canOpen = _canOpen.asStateFlow()

    var nextId = 0L
    var timer: Job? = null
    var visible = false
    var blocked = false
    var discoveryComplete = false
    var consumed = false
    var ended = false
    var elapsed = Duration.ZERO
    /**
     * When set, the time since this mark is added on top of elapsed.
     */
    var resumedAt: Duration? = null

    /**
     * True only while openings are allowed, this exact presentation is still current, and it has
     * not been dispatched.
     */
    fun canClaim(presentation: RouteChoicePresentation): Boolean =
        _canOpen.value && _presentation.value == presentation && !presentation.dispatched

    fun candidate(
        candidate: RouteChoiceCandidate,
        minimumForegroundTime: Duration,
    ) {
        if (consumed || ended) return
        // For example, 10s of foreground time plus a 5s minimum makes the candidate eligible at
        // 15s.
        candidates[candidate.modal] =
            ScheduledCandidate(candidate, elapsedForegroundTime() + minimumForegroundTime)
        logger.d { "Candidate ready kind=${candidate.modal}" }
        evaluate()
    }

    fun invalidate(kind: RouteChoiceModal) {
        candidates.remove(kind)
        // The shown presentation is cleared only if it is of the invalidated kind.
        if (!consumed && presentation.value?.candidate?.modal == kind) _presentation.value = null
        logger.d { "Candidate invalidated kind=$kind" }
        evaluate()
    }

    fun failed(id: Long) {
        val current = presentation.value ?: return
        // A different id means the callback belongs to a superseded presentation.
        if (current.id != id || consumed) return
        // Unlike defer, the candidate is dropped so evaluate cannot pick it again.
        candidates.remove(current.candidate.modal)
        _presentation.value = null
        logger.d { "Opening failed kind=${current.candidate.modal}" }
        evaluate()
    }

    fun defer(id: Long) {
        if (consumed) return
        val current = presentation.value ?: return
        if (current.id != id) return
        _presentation.value = null
        evaluate()
    }

    fun elapsedForegroundTime(): Duration =
        elapsed + (resumedAt?.let { now() - it } ?: Duration.ZERO)

    fun evaluate() {
        // Cancelling first keeps at most one pending re-evaluation.
        timer?.cancel()
        val openings = !ended && !consumed && visible && !blocked && discoveryComplete
        _canOpen.value = openings
        if (ended || consumed || !visible || blocked || presentation.value != null) return

        val current = elapsedForegroundTime()
        if (discoveryComplete) {
            // Priority follows enum declaration order, not insertion order.
            val kind = RouteChoiceModal.entries.firstOrNull { kind ->
                candidates[kind]?.let { current >= it.eligibleAt } == true
            }
            if (kind != null) {
                _presentation.value = RouteChoicePresentation(++nextId, candidates.getValue(kind).candidate, false)
                logger.d { "Modal selected kind=$kind" }
                return
            }
        }
        // Already-eligible candidates are filtered out; for example, eligibleAt 15s at current 12s
        // gives a 3s delay.
        val delayUntilEligible = candidates.values
            .map { it.eligibleAt - current }
            .filter { it > Duration.ZERO }
            .minOrNull()
        if (delayUntilEligible != null) {
            // Re-evaluate once the earliest pending candidate becomes eligible.
            timer = scope.launch {
                delay(delayUntilEligible)
                evaluate()
            }
        }
    }
}

/**
 * The mark is taken once at call time, so the returned clock counts from then.
 */
private fun monotonicNow(): () -> Duration {
    val start = TimeSource.Monotonic.markNow()
    return { start.elapsedNow() }
}

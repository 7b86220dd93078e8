/*
 * Decides when to show a paywall after route planning or ride recording, using counters and shown
 * flags from PaywallDataStore plus a config switch and a quiet period. Usage is counted through
 * countPlanning and countTracking, and eligibleCandidate compares each counter with its interval.
 * consumePaywallEligibility checks and consumes in one call. The route-choice path splits this in
 * two: prepareRouteChoicePaywall only reads, and recordRouteChoicePaywallHandoff resets counters
 * and stamps the shown time.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.preferences.PaywallDataStore
import com.cyrolix.bikeapp.preferences.PaywallDataStore.RepeatedPaywallData
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class PaywallRepository(
    val paywallDataStore: PaywallDataStore,
    val clock: Clock,
    val configManager: UnifiedConfigManager,
    val accountWork: AccountWorkScope,
) {

    /**
     * Counters are reset and flags set before the quiet-period check, so a trigger is consumed
     * even when this returns null. For example, with tracking count 5, requirement 5, a last show
     * an hour ago and a 24-hour quiet period, the tracking counter resets and null is returned.
     */
    suspend fun consumePaywallEligibility(): Trigger? {
        if (!configManager.get<Boolean>("paywall_after_actions")) return null
        val repeatedPaywallData = paywallDataStore.repeatedPaywallData.first() ?: return null
        val candidate = eligibleCandidate(repeatedPaywallData) ?: return null
        if (candidate.planningEligible) {
            paywallDataStore.resetPlanningCount()
            if (!repeatedPaywallData.shownAfterPlanning) {
                paywallDataStore.markPlanningShown()
            }
        }
        if (candidate.trackingEligible) {
            paywallDataStore.resetTrackingCount()
            if (!repeatedPaywallData.shownAfterTracking) {
                paywallDataStore.markTrackingShown()
            }
        }
        val now = clock.now()
        val shown = repeatedPaywallData.shownAt
        val quietPeriod = configManager.get<Long>("paywall_quiet_period_seconds").seconds
        // A null shownAt means no paywall has been recorded yet, so no quiet period applies.
        if (shown != null && now - shown < quietPeriod) return null
        paywallDataStore.markShown(now)
        return candidate.trigger
    }

    suspend fun isQuietPeriodElapsed(): Boolean {
        // Missing data or no recorded show counts as elapsed.
        val shownAt = paywallDataStore.repeatedPaywallData.first()?.shownAt ?: return true
        val now = clock.now()
        val quietPeriod = configManager.get<Long>("paywall_quiet_period_seconds").seconds
        return now - shownAt >= quietPeriod
    }

    /**
     * Nothing is written here, so the eligibility stays in place until
     * recordRouteChoicePaywallHandoff consumes it.
     */
    suspend fun prepareRouteChoicePaywall(): RouteChoiceCandidate? {
        if (!configManager.get<Boolean>("paywall_after_actions")) return null
        val data = paywallDataStore.repeatedPaywallData.first() ?: return null
        val shown = data.shownAt
        val now = clock.now()
        val quietPeriod = configManager.get<Long>("paywall_quiet_period_seconds").seconds
        if (shown != null && now - shown < quietPeriod) return null
        return eligibleCandidate(data)
    }

    /**
     * The shown flags are set even when they are already true. A null candidate still stamps the
     * shown time.
     */
    suspend fun recordRouteChoicePaywallHandoff(candidate: RouteChoiceCandidate?) {
        countUsage {
            if (candidate != null) {
                if (candidate.planningEligible) {
                    paywallDataStore.resetPlanningCount()
                    paywallDataStore.markPlanningShown()
                }
                if (candidate.trackingEligible) {
                    paywallDataStore.resetTrackingCount()
                    paywallDataStore.markTrackingShown()
                }
            }
            paywallDataStore.markShown(clock.now())
        }
    }

    suspend fun setPaywallShown() {
        countUsage {
            paywallDataStore.markShown(clock.now())
        }
    }

    suspend fun countPlanning() {
        countUsage { paywallDataStore.countPlanning() }
    }

    suspend fun countTracking() {
        countUsage { paywallDataStore.countTracking() }
    }

    enum class Trigger {
        RecordedRides,
        PlannedRoutes,
    }

    data class RouteChoiceCandidate(
        val trigger: Trigger,
        val planningEligible: Boolean,
        val trackingEligible: Boolean,
    )

    companion object {
        @JvmStatic
        fun eligibleCandidate(data: RepeatedPaywallData): RouteChoiceCandidate? {
            // The first interval applies until a paywall has been shown for that action, and the
            // rest interval applies after that. For example, with planningIntervalFirst 3,
            // shownAfterPlanning false and planningCount 3, planning is eligible.
            val planningRequirement = if (data.shownAfterPlanning) data.planningIntervalRest else data.planningIntervalFirst
            val trackingRequirement = if (data.shownAfterTracking) data.trackingIntervalRest else data.trackingIntervalFirst
            val planningEligible = data.planningCount >= planningRequirement
            val trackingEligible = data.trackingCount >= trackingRequirement

            // Tracking wins when both are eligible. Both flags stay true, so callers reset both
            // counters.
            val trigger = when {
                trackingEligible -> Trigger.RecordedRides
                planningEligible -> Trigger.PlannedRoutes
                else -> return null
            }
            return RouteChoiceCandidate(
                trigger = trigger,
                planningEligible = planningEligible,
                trackingEligible = trackingEligible,
            )
        }
    }

    // Runs the write for the current account without letting cancellation interrupt it.
    private suspend fun countUsage(write: suspend () -> Unit) = accountWork.withAccount {
        // The store write runs to completion even if the calling coroutine is cancelled, so a
        // counter cannot be left half-updated.
        withContext(NonCancellable) {
            write()
        }
    }
}

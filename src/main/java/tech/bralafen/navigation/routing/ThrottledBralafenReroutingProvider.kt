/*
 * Forwards rerouting requests to a wrapped provider only when per-plan limits allow, and otherwise
 * rejects them with ClientSideLimitExceeded. A request is rejected if it is too far from the route
 * plan, if a reroute for the same plan is already running, if the plan was marked as not
 * reroutable, or if the minimum interval since the last reroute has not passed. State for each
 * original plan lives in a map guarded by a mutex. The lock is taken once to check the plan and
 * mark it in progress, released during the delegate call, then taken again to record the outcome
 * and the next interval.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package tech.bralafen.navigation.routing

import co.touchlab.kermit.Logger
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.ReroutingRequest
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.Waypoint

/**
 * Rerouting provider that prevents sending not needed rerouting requests to the server in certain conditions
 */
public class ThrottledBralafenReroutingProvider(
    private val bralafenRoutingProvider: ReroutingProvider,
    private val maximumDistanceFromRoutePlan: Double,
    private val minimumNormalRerouteInterval: Duration,
    private val reroutingIntervalAfterErrorUpperLimit: Duration,
    private val reroutingIntervalAfterDestinationUpperLimit: Duration,
) : ReroutingProvider {
    /**
     * Used both for the interval check and for stamping when each reroute finished.
     */
    private val clock: Clock = Clock.System

    /**
     * Guards every read and write of reroutingState but is not held during the delegate call, so
     * the inProgress flag is what blocks overlapping reroutes of one plan.
     */
    private val reroutingStateMutex = Mutex()

    // Identifies the original route plan, shared by all reroutes derived from it
    private data class PlanId(
        val responseId: String,
        val planId: Int,
    )

    /**
     * The next reroute is allowed once rerouteEndTimestamp plus minimumRerouteInterval has passed;
     * reroutingPossible set to false blocks the plan for good.
     */
    private data class PlanReroutingState(
        val rerouteEndTimestamp: Instant,
        val inProgress: Boolean,
        val minimumRerouteInterval: Duration,
        val reroutingPossible: Boolean,
    )

    /**
     * Entries are only added or replaced here, never removed, so state lasts as long as this
     * provider.
     */
    private val reroutingState = mutableMapOf<PlanId, PlanReroutingState>()

    override suspend fun requestRerouting(
        request: ReroutingRequest,
        waypoints: List<Waypoint>,
        isAfterDestination: Boolean,
        distanceFromRoutePlan: Double?,
    ): RoutePlan {
        with (Logger) {
            // Any request that is not a BralafenReroutingToken fails before any throttle state is
            // read or changed.
            val ebsRequest = request as? BralafenReroutingToken
                ?: throw BralafenRoutingException(
                    BralafenRoutingException.ProviderRuntimeError(
                        "request is not BralafenReroutingToken - but $request"
                    )
                )

            // A null distance counts as zero, so it always passes the distance check.
            val dist = distanceFromRoutePlan ?: 0.0
            if (dist > maximumDistanceFromRoutePlan) {
                d { "Request is too far from route plan - ${distanceFromRoutePlan}m > ${maximumDistanceFromRoutePlan}m" }
                throw BralafenRoutingException(BralafenRoutingException.ClientSideLimitExceeded)
            }

            // Reroutes of a reroute carry the original ids, so they all share one throttle entry;
            // a first plan uses its own ids.
            val planId = PlanId(
                ebsRequest.originalResponseId ?: ebsRequest.responseId,
                ebsRequest.originalPlanId ?: ebsRequest.planId
            )

            val reroutingStateSnapshot: PlanReroutingState = reroutingStateMutex.withLock {
                val existingState = reroutingState[planId]
                if (existingState != null) {
                    if (!existingState.reroutingPossible) {
                        d { "Rerouting for ${planId} is not possible anymore" }
                        throw BralafenRoutingException(BralafenRoutingException.ClientSideLimitExceeded)
                    }
                    if (existingState.inProgress) {
                        d { "There is already rerouting in progress for $planId" }
                        throw BralafenRoutingException(BralafenRoutingException.ClientSideLimitExceeded)
                    }
                    val time = clock.now()
                    // Example: a reroute ended at t=100s with a 10s interval, so the next is
                    // allowed at t=110s and a request at t=105s is rejected.
                    val nextAllowedRerouteTimestamp = existingState.rerouteEndTimestamp + existingState.minimumRerouteInterval
                    if (nextAllowedRerouteTimestamp > time) {
                        d { "Rerouting not allowed for next ${nextAllowedRerouteTimestamp - time}" }
                        throw BralafenRoutingException(BralafenRoutingException.ClientSideLimitExceeded)
                    }
                }
                // A first request for a plan starts at DISTANT_PAST, so the interval check can
                // never block it.
                val patched = existingState?.copy(inProgress = true) ?: PlanReroutingState(Instant.DISTANT_PAST, true, minimumNormalRerouteInterval, true)
                reroutingState[planId] = patched
                patched
            }

            try {
                val plan = bralafenRoutingProvider.requestRerouting(request, waypoints, isAfterDestination, distanceFromRoutePlan)
                // Starts from the interval read before the call, which no other call can change
                // while inProgress is set.
                var newMinimumRerouteInterval = reroutingStateSnapshot.minimumRerouteInterval
                if (isAfterDestination) {
                    // Doubles on each after-destination success up to the cap, e.g. 10s, 20s, 40s,
                    // then the limit; other successes reset it to the normal minimum.
                    val doubled = newMinimumRerouteInterval * 2
                    newMinimumRerouteInterval = if (doubled > reroutingIntervalAfterDestinationUpperLimit) {
                        reroutingIntervalAfterDestinationUpperLimit
                    } else {
                        doubled
                    }
                } else {
                    newMinimumRerouteInterval = minimumNormalRerouteInterval
                }
                d { "Rerouting successful for $planId" }
                // The end time is taken after the delegate returns, so the interval counts from
                // completion, not from the start.
                reroutingStateMutex.withLock {
                    reroutingState[planId] = reroutingStateSnapshot.copy(
                        rerouteEndTimestamp = clock.now(),
                        inProgress = false,
                        minimumRerouteInterval = newMinimumRerouteInterval,
                    )
                }
                return plan
            } catch (e: Exception) {
                val rerouteEndTimestamp = clock.now()
                // Example: 10s becomes 20s, then 40s, until the error cap; a success that is not
                // after destination resets it to the normal minimum.
                val doubled = reroutingStateSnapshot.minimumRerouteInterval * 2
                val newMinimumRerouteInterval = if (doubled > reroutingIntervalAfterErrorUpperLimit)
                    reroutingIntervalAfterErrorUpperLimit
                else
                    doubled
                // Only a ReroutingNotPossible cause stops further reroutes; any other exception
                // leaves rerouting possible.
                val reroutingPossibleAfterError = !(e is BralafenRoutingException && e.errorCause is BralafenRoutingException.ReroutingNotPossible)
                if (!reroutingPossibleAfterError) {
                    d { "Server does not support rerouting for this route plan, stopping further attempts for $planId" }
                } else {
                    d { "Rerouting finished with exception, increasing minimum reroute interval to $newMinimumRerouteInterval" }
                }
                reroutingStateMutex.withLock {
                    // Builds a fresh state rather than copying the snapshot, so reroutingPossible
                    // can turn false here.
                    reroutingState[planId] = PlanReroutingState(
                        rerouteEndTimestamp = rerouteEndTimestamp,
                        inProgress = false,
                        minimumRerouteInterval = newMinimumRerouteInterval,
                        reroutingPossible = reroutingPossibleAfterError
                    )
                }
                // The state is recorded before the original exception is rethrown, so callers see
                // the delegate's error unchanged.
                throw e
            }
        }
    }
}

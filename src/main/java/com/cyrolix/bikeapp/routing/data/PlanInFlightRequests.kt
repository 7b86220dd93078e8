/*
 * Lets concurrent callers share route-planning work. A caller asking for a whole response, or for
 * one route of it, reuses a request already in flight for that response or route instead of
 * starting another. Both maps are read and written only under the mutex. Each caller either
 * registers a fresh deferred and runs the request itself, or finds an existing deferred and awaits
 * it. The runner completes its deferred with the result or the exception and then removes its own
 * entry, so a call made after that starts a new request.
 */
package com.cyrolix.bikeapp.routing.data

import com.github.michaelbull.result.Result
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tech.bralafen.navigation.base.routing.RoutePlan

internal class PlanInFlightRequests {
    private val mutex = Mutex()
    /**
     * Keyed by response ID; an entry here means a full planning request for that response is still
     * running.
     */
    private val fullRequests = mutableMapOf<String, CompletableDeferred<RoutePlanningResult>>()
    /**
     * Keyed by response and plan ID; an entry here means a single-route request is still running.
     */
    private val routeRequests =
        mutableMapOf<RouteKey, CompletableDeferred<Result<RoutePlan, RoutePlanningError>>>()

    suspend fun requestFull(
        responseId: String,
        request: suspend () -> RoutePlanningResult
    ): RoutePlanningResult {
        // Created before taking the lock so that registering it happens in the same locked step as
        // the lookup; if another caller's deferred is found, this one is simply dropped.
        val deferred = CompletableDeferred<RoutePlanningResult>()
        // Checking and inserting under one lock keeps two callers from both seeing an empty slot
        // and both running the request.
        val existingRequest = mutex.withLock {
            val existing = fullRequests[responseId]
            if (existing == null) {
                fullRequests[responseId] = deferred
            }
            existing
        }
        // Only the caller that registered its deferred runs the request; others await it and get
        // the same result or exception, or run it themselves when the runner was cancelled.
        return existingRequest?.awaitUnlessCancelled() ?: startFullRequest(responseId, deferred, request)
    }

    suspend fun requestRoute(
        planId: PlanId,
        request: suspend () -> Result<RoutePlan, RoutePlanningError>
    ): RouteRequestResult {
        val key = RouteKey(planId.responseId, planId.planId)
        val deferred = CompletableDeferred<Result<RoutePlan, RoutePlanningError>>()
        // A full request in flight for the same response also covers this route.
        val lookup = mutex.withLock {
            val fullRequest = fullRequests[key.responseId]
            val routeRequest = routeRequests[key]
            when {
                // Full is checked before Single, so a running full request for the response wins
                // even when a route request for the same key is also in flight; no route deferred
                // is registered in that case.
                fullRequest != null -> RouteRequestLookup.Full(fullRequest)
                routeRequest != null -> RouteRequestLookup.Single(routeRequest)
                else -> {
                    routeRequests[key] = deferred
                    null
                }
            }
        }
        // Waiting on a full request for response r1 returns Full with the whole result; if that
        // runner was cancelled, this caller plans just route (r1, p2) itself and returns Single.
        return when (lookup) {
            is RouteRequestLookup.Full -> lookup.deferred.awaitUnlessCancelled()?.let { RouteRequestResult.Full(it) }
                ?: RouteRequestResult.Single(startRouteRequest(key, deferred, request))
            is RouteRequestLookup.Single ->
                RouteRequestResult.Single(lookup.deferred.awaitUnlessCancelled() ?: startRouteRequest(key, deferred, request))
            null -> RouteRequestResult.Single(startRouteRequest(key, deferred, request))
        }
    }

    /**
     * After a cancelled runner, the deferred passed in was never put in the map, so the
     * two-argument remove leaves any other caller's entry untouched.
     */
    private suspend fun startFullRequest(
        responseId: String,
        deferred: CompletableDeferred<RoutePlanningResult>,
        request: suspend () -> RoutePlanningResult
    ): RoutePlanningResult =
        runRequest(deferred, request) {
            mutex.withLock {
                fullRequests.remove(responseId, deferred)
            }
        }

    private suspend fun startRouteRequest(
        key: RouteKey,
        deferred: CompletableDeferred<Result<RoutePlan, RoutePlanningError>>,
        request: suspend () -> Result<RoutePlan, RoutePlanningError>
    ): Result<RoutePlan, RoutePlanningError> =
        runRequest(deferred, request) {
            mutex.withLock {
                routeRequests.remove(key, deferred)
            }
        }

    // A waiter whose runner was cancelled gets null instead of that cancellation, unless the
    // waiter is cancelled itself.
    private suspend fun <T : Any> CompletableDeferred<T>.awaitUnlessCancelled(): T? =
        try {
            // Any non-cancellation exception the runner failed with is rethrown here, so waiters
            // see the same failure.
            await()
        } catch (e: CancellationException) {
            // Throws only if this coroutine is itself cancelled; otherwise the cancellation came
            // from the runner.
            currentCoroutineContext().ensureActive()
            null
        }

    // Runs the request, hands its outcome to everyone waiting on the deferred, then drops the in-flight entry.
    private suspend fun <T> runRequest(
        deferred: CompletableDeferred<T>,
        request: suspend () -> T,
        cleanup: suspend () -> Unit
    ): T =
        try {
            val result = request()
            deferred.complete(result)
            result
        } catch (e: Throwable) {
            // Catching Throwable also passes the runner's own CancellationException on to waiters,
            // which awaitUnlessCancelled turns into null.
            deferred.completeExceptionally(e)
            throw e
        } finally {
            // Runs only after the deferred is completed, so a caller arriving in between finds a
            // finished deferred and gets its outcome at once.
            cleanup()
        }

    /**
     * Pairing both IDs keeps route entries of different responses apart even when their plan IDs
     * are equal.
     */
    private data class RouteKey(
        val responseId: String,
        val planId: String
    )

    /**
     * Which kind of in-flight deferred the locked lookup found; null means this caller registered
     * its own.
     */
    private sealed interface RouteRequestLookup {
        data class Full(val deferred: CompletableDeferred<RoutePlanningResult>) : RouteRequestLookup

        data class Single(
            val deferred: CompletableDeferred<Result<RoutePlan, RoutePlanningError>>
        ) : RouteRequestLookup
    }

    /**
     * Tells the caller whether it got a whole full-planning result or only the requested route's
     * result.
     */
    sealed interface RouteRequestResult {
        data class Full(val result: RoutePlanningResult) : RouteRequestResult

        data class Single(val result: Result<RoutePlan, RoutePlanningError>) : RouteRequestResult
    }
}

package com.cyrolix.bikeapp.routing.data

import androidx.collection.SimpleArrayMap


import com.cyrolix.bikeapp.pojos.PlanSpecification

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Caches recent plans to reduce network usage of similar or duplicate plan requests.
 */
internal class PlanRequestCache(
    /**
     * Time interval in which to reuse a plan with similar parameters.
     */
    private val timeDelta: Long,
) {
    /**
     * Shift in location within which to reuse a plan.
     */
    private val locationDelta = 10.0
    private val clock = Clock.System

    data class PlanResponse(
        val responseId: String,

        /**
         * Time it took to receive this plan.
         */
        val savedTime: Duration,

        /**
         * Time spent waiting for the plan fetched by another caller.
         */
        val waitTime: Duration,
    )

    private sealed interface CacheValue {

        /**
         * A computation has been started and its result is expected.
         */
        class InProgress(val start: Instant) : CacheValue {
            val deferred = CompletableDeferred<String?>()
        }

        /**
         * This value has been computed.
         */
        class Result(
            val responseId: String,
            /**
             * Time it took to receive this plan.
             */
            val requestTime: Duration,
        ) : CacheValue
    }

    /**
     * Protects the [cache]. A key can be marked as "in-progress" with [markInProgress] in order to reduce
     * API calls. Other calls to [get] with matching parameters then wait on the result of this request.
     */
    private val mutex = Mutex()
    private val cache = SimpleArrayMap<PlanSpecification, CacheValue>()

    suspend fun clearProgress(planSpec: PlanSpecification) {
        mutex.withLock {
            val cached = cache[planSpec]

            if (cached !is CacheValue.InProgress) {
                return
            }

            cache.remove(planSpec)
            // Removing first lets a later markInProgress claim the key; completing with null
            // releases every waiter.
            cached.deferred.complete(null)
        }
    }

    suspend fun get(planSpec: PlanSpecification): PlanResponse? {
        val cached = mutex.withLock {
            cache[planSpec]
                ?: (0..<cache.size()).firstNotNullOfOrNull { i ->
                    val key = cache.keyAt(i)
                    // An exact key wins; otherwise the first entry in map order within
                    // locationDelta and timeDelta is reused, whether finished or still in
                    // progress.
                    if (key.isEffectivelyEqual(planSpec, locationDelta, timeDelta)) cache.valueAt(i) else null
                }
        } ?: return null

        // The await happens after the mutex is released; waiting while holding it would block
        // setResult and clearProgress, which need the lock to complete the deferred.
        return when (cached) {
            is CacheValue.Result -> PlanResponse(cached.responseId, cached.requestTime, Duration.ZERO)
            is CacheValue.InProgress -> {
                val requestedAt = clock.now()
                // A null completion from clearProgress makes this return null.
                cached.deferred.await()?.let {
                    // Example: request started at 2 s, this call at 5 s, result at 7 s gives
                    // savedTime 3 s and waitTime 2 s.
                    val totalPlanTime = requestedAt - cached.start
                    val waitTime = clock.now() - requestedAt
                    PlanResponse(it, totalPlanTime, waitTime)
                }
            }
        }
    }

    /**
     * Mark the request is in-progress and cache hits to this endpoint using the same `planSpec` will wait until
     * the caller fills in the repsonse.
     * @return true if the entry was marked as in-progress, false if there already is one
     */
    suspend fun markInProgress(planSpec: PlanSpecification): Boolean = mutex.withLock {
        // Only an exact key counts here, so a near-match entry does not stop a new request being
        // marked.
        if (!cache.containsKey(planSpec)) {
            cache.put(planSpec, CacheValue.InProgress(clock.now()))
            true
        } else false
    }

    /**
     * Stores the [responseId] for [planSpec] and completes a pending in-progress request, if there is one.
     */
    suspend fun setResult(planSpec: PlanSpecification, responseId: String) {
        mutex.withLock {
            when (val cached = cache[planSpec]) {
                is CacheValue.InProgress -> {
                    val requestTime = clock.now() - cached.start
                    cache.put(planSpec, CacheValue.Result(responseId, requestTime))
                    cached.deferred.complete(responseId)
                }

                else -> {
                    // Without a pending entry the request time is unknown and is stored as
                    // INFINITE.
                    cache.put(planSpec, CacheValue.Result(responseId, Duration.INFINITE))
                }
            }
        }
    }
}

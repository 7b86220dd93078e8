/*
 * Resolves route plans for one specification, reusing a cached response id from the repository's
 * request cache when there is one, and otherwise checking for an active network before calling the
 * planner API. A success that carries a response id is stored in the plan cache and linked to the
 * specification in the request cache. A success without an id is turned into a provider runtime
 * error. The specification is marked in progress before the API call and marked completed
 * afterwards on every path, while a performance trace spans the whole call.
 */
package com.cyrolix.bikeapp.routing.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.google.firebase.perf.metrics.Trace
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class RequestPlansByPlaces(
    private val repository: PlanRepository,
    private val specification: PlanSpecification
) {

    /**
     * Returns whatever requestPlansById yields on a cache hit, a RoutePlanningError, or the
     * planner result unchanged, including non-success results.
     */
    suspend operator fun invoke(): Any {
        val trace = Trace.create("request_plans_by_specification")
        trace.start()
        try {
            // Baseline for the creation duration logged on success, so that duration also covers
            // the cache lookup and connectivity check.
            val before = SystemClock.elapsedRealtime()

            val previousRequest = repository.requestCache.get(specification)
            if (previousRequest != null) {
                val savedTime = previousRequest.savedTime
                Timber.v("Fulfilling with previous request result %s", previousRequest)
                trace.putMetric("saved_millis", savedTime.inWholeMilliseconds)
                // Durations are clamped to Int.MAX_VALUE before toInt, so an oversized millisecond
                // count cannot wrap to a negative value.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "RoutePlanTimeByCacheSave",
                        mapOf(
                            "duration_millis" to IntValue(
                                savedTime.inWholeMilliseconds.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                            )
                        )
                    )
                )
                return repository.requestPlansById(previousRequest.responseId)
            }

            // Validated or internet-capable active network is required
            val connectivityManager =
                repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            // Passes if either capability is present; capabilities is null when there is no active
            // network or its capabilities are unavailable.
            if (capabilities == null ||
                !(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            ) {
                return RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION)
            }

            // Marked before the inner try, so the finally below runs markCompleted on every later
            // exit, including the missing-id error and thrown exceptions.
            repository.requestCache.markInProgress(specification)
            try {
                repository.coroutineScope.basicRequestHandler2(repository)

                val result = repository.plannerAPI.requestPlansByPoints(specification)
                if (result is RoutePlanningSuccess) {
                    val responseId = result.routePlanSet.getBralafenResponseId()
                    if (responseId != null) {
                        // Cache the plan set under its response id
                        repository.cache.put(responseId, result.routePlanSet)
                        repository.requestCache.setResult(specification, responseId)
                        repository.coroutineScope.basicRequestHandler3(repository, responseId, result.routePlanSet)

                        val timePassed = (SystemClock.elapsedRealtime() - before).toDuration(DurationUnit.MILLISECONDS)
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RoutePlanBySpecificationCreate",
                                mapOf(
                                    "duration_millis" to IntValue(
                                        timePassed.inWholeMilliseconds.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                                    )
                                )
                            )
                        )
                    } else {
                        return RoutePlanningError(RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR)
                    }
                }
                // Non-success results are returned without touching either cache.
                return result
            } finally {
                // NonCancellable lets the completion step run even when the coroutine was
                // cancelled mid-request, so the specification is not left marked in progress.
                withContext(NonCancellable) {
                    repository.requestCache.markCompleted(specification)
                }
            }
        } finally {
            // Stops the trace on every exit, including cache hits and errors.
            trace.stop()
        }
    }
}

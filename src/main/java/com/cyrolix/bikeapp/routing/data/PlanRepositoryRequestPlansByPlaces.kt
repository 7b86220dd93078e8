/*
 * Plans routes for a PlanSpecification by reusing a response id stored in requestCache when one
 * exists, or else by checking connectivity and calling plannerAPI. A cache hit hands off to
 * requestPlansById, while a fresh success is stored through putCache and requestCache.setResult
 * and then saved in a background coroutine. A Firebase Performance trace spans every path, and
 * analytics events record either the saved time or the elapsed milliseconds.
 * requestCache.markInProgress is called before the network request, and logPlanRequest runs once
 * that request path ends.
 */
package com.cyrolix.bikeapp.routing.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.google.firebase.perf.metrics.Trace
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningResult
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import java.util.Collections
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun PlanRepository.requestPlansByPlaces(
    planSpecification: PlanSpecification
): RoutePlanningResult {
    // The trace is started before the outer try, so the finally that stops it only runs on a trace
    // that was started.
    val trace = Trace.create("request_plans_by_specification")
    trace.start()
    try {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the duration; a start of
        // 10000 and an end of 12500 give 2500 ms.
        val startTime = SystemClock.elapsedRealtime()

        val preRequestResultModel = requestCache.get(planSpecification)
        if (preRequestResultModel != null) {
            val savedTime = preRequestResultModel.savedTime
            Timber.v("Fulfilling with previous request result %s", preRequestResultModel)
            trace.putMetric("saved_millis", savedTime.inWholeMilliseconds)
            // Duration is capped at Int.MAX_VALUE milliseconds for the analytics value
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "RoutePlanTimeByCacheSave",
                    Collections.singletonMap(
                        "duration_millis",
                        IntValue(savedTime.inWholeMilliseconds.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
                    )
                )
            )
            // This path skips the connectivity check and the logPlanRequest call in the inner
            // finally.
            return requestPlansById(preRequestResultModel.responseId)
        } else {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            // A null active network or null capabilities yields false, and either VALIDATED or
            // INTERNET is enough to count as available.
            val networkAvailable = activeNetwork?.let {
                val capabilities = connectivityManager.getNetworkCapabilities(it)
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true || capabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) == true
            } ?: false
            if (networkAvailable) {
                // The in-progress mark is set only after the connectivity check, so the offline
                // return leaves requestCache untouched.
                requestCache.markInProgress(planSpecification)
            } else {
                return RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION)
            }
            try {
                // The handler is launched without being joined, so it runs alongside the planner
                // request and is never awaited here.
                coroutineScope.launch {
                    this@requestPlansByPlaces.basicRequestHandler()
                }
                return when (val requestResult = plannerAPI.requestPlansByPoints(planSpecification)) {
                    is RoutePlanningSuccess -> {
                        // A null id is reported as PROVIDER_RUNTIME_ERROR, and nothing is cached
                        // or saved for that response.
                        val responseId = requestResult.plans.singleBralafenResponseIdOrNull()
                        if (responseId == null) {
                            RoutePlanningError(RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR)
                        } else {
                            putCache(responseId, requestResult.plans, true)
                            requestCache.setResult(planSpecification, responseId)
                            // Saving is fire-and-forget, so the result is returned without waiting
                            // for savePlans to finish.
                            coroutineScope.launch {
                                this@requestPlansByPlaces.savePlans(
                                    responseId,
                                    requestResult.plans
                                )
                            }
                            val duration = (SystemClock.elapsedRealtime() - startTime).toDuration(DurationUnit.MILLISECONDS)
                            AnswersUtils.logEvent(
                                GeneratedAnalyticsEvent(
                                    "RoutePlanBySpecificationCreate",
                                    Collections.singletonMap(
                                        "duration_millis",
                                        IntValue(duration.inWholeMilliseconds.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
                                    )
                                )
                            )
                            requestResult
                        }
                    }

                    else -> requestResult
                }
            } finally {
                // Runs for every outcome of the request, even when the coroutine is cancelled
                withContext(NonCancellable) {
                    logPlanRequest(this@requestPlansByPlaces, planSpecification)
                }
            }
        }
    } finally {
        // This runs on every exit, including cache hits, early error returns, exceptions and
        // cancellation.
        trace.stop()
    }
}

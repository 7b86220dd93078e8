/*
 * Caches the text details of chat routes, then prefetches the plan for each distinct response id,
 * but only when the active network is not metered. The cache is written first, even for an empty
 * list.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import android.content.Context
import android.net.ConnectivityManager
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.routing.data.BaikerRoutePlanTextDetailsCache
import com.cyrolix.bikeapp.routing.data.PlanRepository

class CacheBaikerRouteResponsesUseCase(
    context: Context,
    private val planRepository: PlanRepository,
    private val textDetailsCache: BaikerRoutePlanTextDetailsCache
) {

    /**
     * The application context is kept so the use case does not hold onto a shorter-lived Activity
     * context.
     */
    private val context = context.applicationContext

    suspend operator fun invoke(routesList: ArrayList<BaikerChatRoute>) {
        textDetailsCache.save(routesList)
        // Drops repeated ids, so [a, a, b] becomes [a, b] and each plan is requested once.
        val responseIds = routesList.map { it.responseId }.toMutableSet().toList()

        if (responseIds.isNotEmpty()) {
            val activeNetwork =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On a metered connection it returns before any plan request, but the text details are
            // already saved.
            if (activeNetwork.isActiveNetworkMetered) return
            responseIds.forEach { responseId ->
                planRepository.requestPlansById(responseId)
            }
        }
    }

}

/*
 * Saves the title and concise overview of assistant chat routes as text-detail rows tagged with
 * the current locale, each row expiring seven days after the save that wrote it.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl
import com.cyrolix.bikeapp.data.model.plan.RoutePlanTextDetailsEntity
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BaikerRoutePlanTextDetailsCache(
    private val dao: RoutePlanTextDetailsDao_Impl,
    private val localeProvider: ApiLocaleProvider,
    private val clock: Clock
) {
    suspend fun save(routes: List<BaikerChatRoute>) {
        // An empty list writes nothing and purges nothing.
        if (routes.isEmpty()) return
        val now = clock.now().toEpochMilliseconds()
        // Any non-empty save first purges rows that have already expired.
        dao.deleteExpired(now)
        // Keeps the first route for each responseId/routeId pair, so one batch never upserts two
        // rows for the same pair.
        val deduplicatedRoutes = routes.distinctBy { it.responseId to it.routeId }
        dao.upsertAll(
            deduplicatedRoutes.map { route ->
                RoutePlanTextDetailsEntity(
                    responseId = route.responseId,
                    planId = route.routeId,
                    locale = localeProvider.getLocaleTag(),
                    title = route.context.title,
                    description = route.context.conciseOverview,
                    expiresAt = now + TEXT_DETAILS_LIFETIME.inWholeMilliseconds
                )
            }
        )
    }

    private companion object {
        val TEXT_DETAILS_LIFETIME = 7.toDuration(DurationUnit.DAYS)
    }
}

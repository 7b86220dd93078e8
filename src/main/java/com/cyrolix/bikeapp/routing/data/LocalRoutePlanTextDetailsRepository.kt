package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails

class LocalRoutePlanTextDetailsRepository constructor(
    private val dao: RoutePlanTextDetailsDao_Impl
) {
    fun observe(responseId: String, routeId: String, localeTag: String?): Flow<RoutePlanTextDetails?> {
        // now is read once, when observe is called, and stays fixed for as long as the returned
        // flow is collected.
        val now = System.currentTimeMillis()
        return dao.observe(
            responseId = responseId,
            routeId = routeId,
            localeTag = localeTag,
            now = now
        ).map { entity ->
            entity?.let {
                RoutePlanTextDetails(
                    title = it.title,
                    description = it.description
                )
            }
        }
    }

    /**
     * Text details reach this store only through the assistant's route cache, so there is nothing
     * to fetch: a refresh drops the expired rows, which makes observers read them as gone.
     */
    suspend fun refresh(responseId: String, routeId: String, routeRequestId: String?, localeTag: String?) {
        dao.deleteExpired(System.currentTimeMillis())
    }
}

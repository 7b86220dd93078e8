/*
 * A stateless suspend function that packs an id, a distance and a flag into a Triple unchanged,
 * nulls included.
 */
package com.cyrolix.bikeapp.ui.map

object BaseMapObjectDetailViewModelObjectDetailClosure2x3 :
    suspend (String?, Double?, Boolean) -> Triple<String?, Double?, Boolean> {

    override suspend fun invoke(
        id: String?,
        distance: Double?,
        isCycleNowUser: Boolean
    ): Triple<String?, Double?, Boolean> = Triple(id, distance, isCycleNowUser)
}

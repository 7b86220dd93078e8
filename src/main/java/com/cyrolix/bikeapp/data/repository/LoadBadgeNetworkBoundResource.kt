/*
 * Serves one badge as a stream of resource states, reading the local badge table and refreshing it
 * from the gamification API when the last sync is older than the validity period. A Loading state
 * carrying the cached badge comes before any network call. After that, the collector receives
 * database values wrapped as Error or Success, so a fetched badge reaches it by way of the stored
 * row rather than from the response itself.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.enums.PartnershipLevel
import com.cyrolix.bikeapp.core.data.enums.PartnershipLevelWire
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal suspend fun FlowCollector<Any?>.loadBadgeNetworkBound(
    repository: GameRepository,
    userId: String,
    badgeId: String,
    lastUserId: String,
    lastBadgeId: String,
    remoteBadgeId: String,
    entityUserId: String,
    priority: Int,
) {
    val badge = repository.badgeDao.watch(userId, badgeId).map { it?.toModel() }
    // Takes only the first emission of the watched flow, as a snapshot to show while loading; it
    // is null when no row exists yet.
    val badgeEntity = badge.firstOrNull()
    // The sync timestamp is read with its own key arguments, separate from the ones used to watch
    // and to insert.
    val lastSyncTimestamp = repository.badgeDao.lastSyncTimestamp(lastUserId, lastBadgeId)
    // The badge is fetched from the network only when the cached copy is outdated
    val cachedData = if (repository.isOutdated(GameRepository.BADGE_DATA_VALIDITY_PERIOD, lastSyncTimestamp)) {
        emit(Loading(badgeEntity))
        when (val response = repository.gamificationApi.getUserBadge(remoteBadgeId)) {
            is ApiFailure -> {
                // Both branches emit the same Error stream; only failures other than NO_NETWORK
                // are logged.
                if (response.errorCode == Resource.ErrorCode.NO_NETWORK) {
                    badge.map { Error(it, response.errorCode) }
                } else {
                    Timber.e(response.error)
                    badge.map { Error(it, response.errorCode) }
                }
            }
            is ApiSuccess -> {
                val data = response.data
                // A missing wire level is treated as NORMAL.
                val level = when (data.partnershipLevel) {
                    null, PartnershipLevelWire.NORMAL -> PartnershipLevel.NORMAL
                    PartnershipLevelWire.SPONSORED -> PartnershipLevel.SPONSORED
                    PartnershipLevelWire.PARTNER -> PartnershipLevel.PARTNER
                }
                val discipline = Discipline.toDiscipline(data.discipline)
                // Partnership level as stored in the database
                val partnershipLevel = when (level) {
                    // The enum becomes an integer for storage, for example SPONSORED is stored as
                    // 1.
                    PartnershipLevel.NORMAL -> 0
                    PartnershipLevel.SPONSORED -> 1
                    PartnershipLevel.PARTNER -> 2
                }
                // Stores the current time and a true flag with the row.
                repository.badgeDao.insert(
                    BadgeEntity(
                        entityUserId,
                        data.badgeId,
                        data.badgeLevel,
                        data.currentValue,
                        data.nextLevelValue,
                        data.name,
                        data.callForAction,
                        data.description,
                        data.achievement,
                        partnershipLevel,
                        data.logoURL,
                        data.gearURL,
                        data.partnerLogoURL,
                        data.partnerWeb,
                        discipline,
                        priority,
                        System.currentTimeMillis(),
                        true,
                    )
                )
                // Re-reads the table, so the collector sees the row just inserted.
                badge.map { Success(it) }
            }
        }
    } else {
        badge.map { Success(it) }
    }
    // Forwards every later value of the chosen flow to this collector.
    emitAll(cachedData)
}

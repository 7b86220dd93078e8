/*
 * Streams one user's badge, reading the local database first and refreshing it from the network
 * when needed. If the cached last-update time is still within BADGE_DATA_VALIDITY_PERIOD, the
 * function forwards the database flow and stops. Otherwise it emits Loading with the cached badge
 * and fetches the badge from gamificationApi. On success it maps the response into a BadgeEntity,
 * stores it, and forwards the database flow. On failure it forwards that flow through
 * BadgeFailureFlow instead.
 */
package com.cyrolix.bikeapp.data.repository

import coil3.size.performSuspending
import com.cyrolix.bikeapp.core.data.enums.PartnershipLevel
import com.cyrolix.bikeapp.core.data.enums.PartnershipLevelWire
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * The id pairs go to different steps: userId and badgeId to the watch query, userId1 and badgeId1
 * to the timestamp read, badgeId2 to the API call, and userId2 to the stored entity.
 */
internal suspend fun FlowCollector<Any?>.loadBadgeFlow(
  repository: GameRepository,
  userId: String,
  badgeId: String,
  userId1: String,
  badgeId1: String,
  badgeId2: String,
  userId2: String,
  priority: Int,
) {
    val flow1 = BadgeMapFlow(repository.badgeDao.watch(userId, badgeId), 2)
    // Takes only the first cached value, or null when nothing is stored, so that Loading can carry
    // it.
    val badge = flow1.firstOrNull() as Badge?
    val lastUpdated = performSuspending(repository.badgeDao.__db, true, false, BadgeLastUpdatedCallable(0, userId1, badgeId1)) as Long?
    // Cached data is still valid: serve it from the database without hitting the network
    if (!repository.isOutdated(lastUpdated, GameRepository.BADGE_DATA_VALIDITY_PERIOD)) {
        emitAll(SizeMapNotNullFlow(flow1, 13))
        return
    }
    emit(Loading(badge))
    val result = repository.gamificationApi.getUserBadge(badgeId2)
    if (result !is ApiSuccess<*>) {
        if (result is ApiFailure<*>) {
          // A missing network is not logged; any other ApiFailure goes to Timber before the cached
          // flow is forwarded.
          if (result.errorCode == Resource.ErrorCode.NO_NETWORK) {
                emitAll(BadgeFailureFlow(flow1, result, 0))
              return
            }
            Timber.e(result.error)
            emitAll(BadgeFailureFlow(flow1, result, 1))
            return
        }
        throw NoWhenBranchMatchedException()
    }
    val data = (result.data as BadgeWire)
    val badgeDao = repository.badgeDao
    val wireBadgeId = data.badgeId
    val badgeLevel = data.badgeLevel
    val currentValue = data.currentValue
    val nextLevelValue = data.nextLevelValue
    val name = data.name
    val callForAction = data.callForAction
    val description = data.description
    val achievement = data.achievement
    val partnershipLevel = data.partnershipLevel
    // A null partnership level falls back to NORMAL, and only its ordinal is stored.
    val level = when (partnershipLevel) {
        null, PartnershipLevelWire.NORMAL -> PartnershipLevel.NORMAL
        PartnershipLevelWire.SPONSORED -> PartnershipLevel.SPONSORED
        PartnershipLevelWire.PARTNER -> PartnershipLevel.PARTNER
    }
    val logoURL = data.logoURL
    val gearURL = data.gearURL
    val partnerLogoURL = data.partnerLogoURL
    val partnerWeb = data.partnerWeb
    val discipline1 = Discipline.toDiscipline(data.discipline)
    val currentTimeMillis = System.currentTimeMillis()
    val entity = BadgeEntity(
        userId2,
        wireBadgeId,
        badgeLevel,
        currentValue,
        nextLevelValue,
        name,
        callForAction,
        description,
        achievement,
        level.ordinal,
        logoURL,
        gearURL,
        partnerLogoURL,
        partnerWeb,
        discipline1,
        priority,
        currentTimeMillis,
        true
    )
    // The insert completes before the database flow is forwarded, so the forwarded flow comes
    // after the fresh row is written.
    performSuspending(badgeDao.__db, false, true, BadgeEntityInsertCallable(28, badgeDao, entity))
    emitAll(SizeMapNotNullFlow(flow1, 12))
}

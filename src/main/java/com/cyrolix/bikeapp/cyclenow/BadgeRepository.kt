package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.core.data.enums.PartnershipLevel
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire
import com.cyrolix.bikeapp.persistence.dao.BadgeDao

import java.io.IOException

import kotlin.math.max
import kotlin.time.Duration.Companion.hours

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import timber.log.Timber

class BadgeRepository(
    private val badgeDao: BadgeDao,
    private val cycleNowApi: CycleNowApi,
    internal val authProvider: AuthProvider,
    internal val applicationScope: CoroutineScope,
) {
    /**
     * Epoch milliseconds. Setting it to the current time makes the next refreshBadge download
     * again, whatever the one-hour window says.
     */
    var invalidatedTimestamp: Long = 0

    suspend fun downloadBadges(userId: String): List<Badge> {
        return try {
            val currentUid = authProvider.uid ?: return emptyList()

            val token = when (val idToken = authProvider.getIdToken()) {
                is NotLoggedIn -> return emptyList()
                is TokenException -> {
                    Timber.d(idToken.e)
                    return emptyList()
                }

                is Token -> idToken.token
            }

            // Own badges come from the user endpoint, others from the public profile
            val response: List<BadgeWire> = (
                if (userId == currentUid) {
                    cycleNowApi.getUserBadges(token).body()
                } else {
                    cycleNowApi.getPublicProfile(userId, token).body()?.userBadges
                }
                ) ?: emptyList()

            if (response.isEmpty()) {
                return emptyList()
            }
            response.mapIndexed { index: Int, badge: BadgeWire -> Badge(badge, userId, index) }
        } catch (e: IOException) {
            Timber.d(e)
            emptyList()
        }
    }

    fun getBadge(userId: String, badgeId: String): Flow<Badge?> =
        badgeDao.getBadge(userId, badgeId).map { it?.toDomain() }

    fun getBadges(userId: String): Flow<List<Badge>> =
        badgeDao.getBadges(userId).map { entities -> entities.map { it.toDomain() } }

    fun refreshBadge(userId: String, badgeId: String) {
        applicationScope.launch {
            // Skip when updated within the last hour and not invalidated since then
            val since = max(System.currentTimeMillis() - 3600000L, invalidatedTimestamp)
            // A null count is treated as zero, so the badges are downloaded.
            val recentCount = badgeDao.countUpdatedSince(userId, badgeId, since) ?: 0L
            if (recentCount > 0L) {
                return@launch
            }

            val refreshedBadges = downloadBadges(userId)
            if (refreshedBadges.isEmpty()) {
                return@launch
            }
            // Read before the delete so markUpdated can compare against the previous rows.
            val storedBadges = badgeDao.getBadgeEntities(userId)
            val markedUpdated = refreshedBadges.markUpdated(storedBadges)
            // Rows are replaced wholesale; an empty download returns above and keeps the stored
            // badges for this user.
            badgeDao.deleteBadges(userId)
            badgeDao.insertAll(markedUpdated)
        }
    }

    /** Downloads the user's badges again unless they were synced within the last hour (and not invalidated since). */
    suspend fun refreshBadges(userId: String) {
        // Skip the download if badges were updated within the last hour and after the last invalidation
        val updatedSince = max(System.currentTimeMillis() - 1.hours.inWholeMilliseconds, invalidatedTimestamp)
        val updatedCount = badgeDao.countBadgesUpdatedSince(userId, updatedSince)
        // A null count from the DAO is treated as zero, so the download still runs.
        if ((updatedCount ?: 0L) > 0L) {
            return
        }

        val downloadedBadges = downloadBadges(userId)
        if (downloadedBadges.isEmpty()) {
            return
        }
        val cachedBadges = badgeDao.getBadgeEntities(userId)

        // Merging with the cached entities happens before the clear below, because clearing first
        // would leave nothing to merge against.
        val badges = downloadedBadges.markUpdated(cachedBadges)
        // Clearing before inserting drops any cached badge that is no longer in the download.
        badgeDao.deleteBadges(userId)
        badgeDao.insertAll(badges)
    }

    companion object {
        /**
         * Converts badges to entities. When stored entities are given, a badge whose level
         * is not stored yet (except level 0) gets its flag cleared.
         */
        @JvmStatic
        fun List<Badge>.markUpdated(newerThan: List<BadgeEntity>?): List<BadgeEntity> {
            // One timestamp for the whole batch, which countUpdatedSince compares against.
            val timestamp = System.currentTimeMillis()
            // With nothing stored to compare against, every badge keeps its seen value.
            if (newerThan.isNullOrEmpty()) {
                return map { it.toBadgeEntity(timestamp) }
            }
            return buildList {
                for (badge in this@markUpdated) {
                    val currentLevel = badge.badgeLevel
                    // A level 0 badge, or one whose id and level are already stored, keeps its
                    // seen value.
                    val updatedBadge = if (newerThan.none {
                            it.badgeId == badge.badgeId &&
                                it.badgeLevel == badge.badgeLevel
                        } && currentLevel != 0) {
                        badge.copy(seen = false)
                    } else {
                        badge
                    }
                    add(updatedBadge.toBadgeEntity(timestamp))
                }
            }
        }
    }
}

/** Row form of a badge: the partnership level as its stored number, stamped with the sync time. */
internal fun Badge.toBadgeEntity(syncedAt: Long) = BadgeEntity(
    userId, badgeId, badgeLevel, currentValue, nextLevelValue, name, callForAction, description, achievement,
    partnershipLevel.ordinal, logoURL, gearURL, partnerLogoURL, partnerWeb, discipline, priority, syncedAt, seen,
)

/** A stored badge; an unknown level number reads NORMAL, a missing discipline an empty one. */
internal fun BadgeEntity.toDomain() = Badge(
    userId, badgeId, badgeLevel, currentValue, nextLevelValue, name, callForAction, description, achievement,
    PartnershipLevel.entries.getOrElse(partnershipLevel) { PartnershipLevel.NORMAL }, logoURL, gearURL,
    partnerLogoURL, partnerWeb, discipline ?: Discipline(null, null, null, null), priority, seen,
)

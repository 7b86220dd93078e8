/*
 * Room queries over the per-user badges table: Flow reads re-run when the table changes, suspend
 * calls run once, and writes replace, delete or mark badges seen.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import kotlinx.coroutines.flow.Flow

interface BadgeDao {

    @Query("SELECT * FROM badges WHERE userId = :userId AND badgeId = :badgeId")
    fun getBadge(userId: String, badgeId: String): Flow<BadgeEntity?>

    @Query("SELECT * FROM badges WHERE userId = :userId ORDER BY priority")
    fun getBadges(userId: String): Flow<List<BadgeEntity>>

    /**
     * Counts rows with syncedAt strictly after since; since = 1000 skips a row synced at exactly
     * 1000.
     */
    @Query("SELECT COUNT(*) FROM badges WHERE userId = :userId AND badgeId = :badgeId AND syncedAt > :since")
    suspend fun countUpdatedSince(userId: String, badgeId: String, since: Long): Long?

    @Query("SELECT COUNT(*) FROM badges WHERE userId = :userId AND syncedAt > :since")
    suspend fun countBadgesUpdatedSince(userId: String, since: Long): Long?

    @Query("SELECT * FROM badges WHERE userId = :userId")
    suspend fun getBadgeEntities(userId: String): List<BadgeEntity>

    @Query("DELETE FROM badges WHERE userId = :userId")
    suspend fun deleteBadges(userId: String)

    /**
     * A row that clashes on a key is deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(badges: List<BadgeEntity>)

    @Update(entity = BadgeEntity::class)
    suspend fun updateIsSeen(update: BadgeIsSeenUpdate)

    /**
     * Partial update into BadgeEntity; seen defaults to true, so passing only ids marks a badge
     * seen.
     */
    data class BadgeIsSeenUpdate(
        val userId: String,
        val badgeId: String,
        val seen: Boolean = true
    )
}

package com.cyrolix.bikeapp.data.local.games

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.UserLB
import kotlinx.coroutines.flow.Flow

interface LeaderboardDao {
    /**
     * Replaces all stored leaderboards with the given list.
     */
    suspend fun replaceAll(list: List<LeaderboardEntity>)

    suspend fun upsert(entity: LeaderboardEntity)

    /**
     * Leaderboard data as received remotely; only id, heroOnly and syncedAt are always present.
     */
    class LeaderboardEntityRemoteData(
        val id: String,
        @Embedded val user: UserLB?,
        val milestones: List<UserLB>?,
        val leaderboardSize: Int?,
        val icon: String?,
        val name: String?,
        @Embedded val discipline: Discipline?,
        val heroOnly: Boolean,
        val syncedAt: Long
    )
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered LeaderboardDao_Impl.kt
 * writes the columns of another schema version and stays out of the build.)
 */
@Dao
abstract class LeaderboardDao_Impl(@JvmField val __db: RoomDatabase) : LeaderboardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entities: List<LeaderboardEntity>)

    /** Returns -1 when a leaderboard with this id is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun upsertAndReturnId(entity: LeaderboardEntity): Long

    /** Writes the remote columns of the row with the same id; priority stays. */
    @Update(entity = LeaderboardEntity::class)
    abstract suspend fun update(entity: LeaderboardDao.LeaderboardEntityRemoteData)

    @Query("DELETE FROM leaderboards")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM leaderboards ORDER BY priority IS NULL, priority")
    abstract fun observeLeaderboards(): Flow<List<LeaderboardEntity>>

    /** One leaderboard; emits null while none with this id is stored. */
    @Query("SELECT * FROM leaderboards WHERE id = :id")
    abstract fun watch(id: String): Flow<LeaderboardEntity?>

    @Transaction
    override suspend fun replaceAll(list: List<LeaderboardEntity>) {
        deleteAll()
        insert(list)
    }

    @Transaction
    override suspend fun upsert(entity: LeaderboardEntity) {
        if (upsertAndReturnId(entity) == -1L) {
            update(
                LeaderboardDao.LeaderboardEntityRemoteData(
                    entity.id, entity.user, entity.milestones, entity.leaderboardSize, entity.icon,
                    entity.name, entity.discipline, entity.heroOnly, entity.syncedAt,
                ),
            )
        }
    }
}

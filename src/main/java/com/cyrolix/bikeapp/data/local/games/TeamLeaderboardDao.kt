package com.cyrolix.bikeapp.data.local.games

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.TeamLb
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TeamLeaderboardDao {
    /**
     * REPLACE overwrites any row whose key is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(leaderboards: List<TeamLeaderboardEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertIgnore(leaderboard: TeamLeaderboardEntity): Long

    /**
     * Writes only the columns named in TeamLeaderboardEntityRemoteData, matched by id. A null
     * field is written as NULL, not skipped.
     */
    @Update(entity = TeamLeaderboardEntity::class, onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(leaderboard: TeamLeaderboardEntityRemoteData)

    @Query(value = "DELETE FROM team_leaderboards")
    abstract suspend fun deleteAll()

    /**
     * Deletes everything, then inserts, so afterwards the table holds exactly the given list.
     */
    @Transaction
    open suspend fun replaceAll(leaderboards: List<TeamLeaderboardEntity>) {
        deleteAll()
        insert(leaderboards)
    }

    @Transaction
    open suspend fun upsert(leaderboard: TeamLeaderboardEntity) {
        val rowId: Long = insertIgnore(leaderboard)
        // The row already exists: only refresh the remote fields.
        if (rowId == -1L) {
            update(
                TeamLeaderboardEntityRemoteData(
                    leaderboard.id,
                    leaderboard.name,
                    leaderboard.team,
                    leaderboard.discipline,
                    leaderboard.iconUrl,
                )
            )
        }
    }

    /**
     * Property names must match TeamLeaderboardEntity columns, and id selects the row to update.
     */
    data class TeamLeaderboardEntityRemoteData(
        val id: String,
        val name: String?,
        @Embedded val team: TeamLb?,
        @Embedded val discipline: Discipline?,
        val iconUrl: String?,
    )
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered
 * TeamLeaderboardDao_Impl.kt writes a `leaderboard_entry` table of another schema version and stays
 * out of the build.)
 */
@Dao
abstract class TeamLeaderboardDao_Impl(@JvmField val __db: RoomDatabase) : TeamLeaderboardDao() {
    @Query("SELECT * FROM team_leaderboards WHERE disciplineId = :disciplineId LIMIT 1")
    abstract fun teamLeaderboardFlow(disciplineId: String): Flow<TeamLeaderboardEntity?>

    /** Every stored team leaderboard in the server's order. */
    @Query("SELECT * FROM team_leaderboards ORDER BY priority IS NULL, priority")
    abstract fun observeLeaderboards(): Flow<List<TeamLeaderboardEntity>>

    /** When the leaderboard of this discipline was last stored, null if it never was. */
    @Query("SELECT syncedAt FROM team_leaderboards WHERE disciplineId = :disciplineId LIMIT 1")
    abstract suspend fun getProcessedAtTime(disciplineId: String): Long?

    @Transaction
    open suspend fun updateTeamLeaderboard(leaderboard: TeamLeaderboardEntity) = upsert(leaderboard)
}

package com.cyrolix.bikeapp.data.local.games

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.cyrolix.bikeapp.core.data.model.Challenge
import kotlin.time.Instant

interface TeamChallengeDao {
    /** How many team challenges run at [now] (epoch milliseconds). */
    @Query("SELECT COUNT(*) FROM team_challenges WHERE challengeStart <= :now AND challengeEnd >= :now")
    suspend fun getOngoingTeamChallenge(now: Long): Int

    @Query("DELETE FROM team_challenges")
    suspend fun deleteAllTeamChallenges()

    @Query("SELECT * FROM team_challenges")
    suspend fun allAsync(): List<TeamChallengeEntity>

    @Query("DELETE FROM team_challenges WHERE id = :id")
    suspend fun deleteAsync(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(challenges: List<TeamChallengeEntity>)
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered
 * TeamChallengeDao_Impl.kt stores instants in seconds and only the preview columns, another schema
 * version, and stays out of the build.)
 */
@Dao
abstract class TeamChallengeDao_Impl(@JvmField val __db: RoomDatabase) : TeamChallengeDao {
    @Query("DELETE FROM team_challenges")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM team_challenges ORDER BY id")
    abstract fun observeChallenges(): Flow<List<TeamChallengeEntity>>

    /** Team challenges that have not ended at [now]. */
    @Query("SELECT * FROM team_challenges WHERE challengeEnd >= :now ORDER BY challengeStart")
    abstract fun observeChallengesNotEndedAt(now: Instant): Flow<List<TeamChallengeEntity>>

    @Query("SELECT * FROM team_challenges WHERE id = :id")
    abstract fun observeChallenge(id: String): Flow<TeamChallengeEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: TeamChallengeEntity)

    fun getChallengesFlow(now: Instant): Flow<List<Challenge>> =
        observeChallengesNotEndedAt(now).map { rows -> rows.map { it.toChallenge() } }
}

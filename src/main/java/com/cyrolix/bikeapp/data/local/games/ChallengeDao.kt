package com.cyrolix.bikeapp.data.local.games

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Query
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.cyrolix.bikeapp.core.data.model.Challenge
import kotlin.time.Instant

interface ChallengeDao {
    /**
     * Keeps the stored challenges in step with [entity]: rows missing from it are deleted, new ones
     * inserted and existing ones updated in place.
     */
    suspend fun upsertPreviewAll(entity: List<IndividualChallengeEntity>)

    @Query("SELECT * FROM challenges ORDER BY id")
    fun observeChallenges(): Flow<List<IndividualChallengeEntity>>

    @Query("DELETE FROM challenges")
    suspend fun deleteAll()

    @Query("SELECT * FROM challenges")
    suspend fun loadAll(): List<IndividualChallengeEntity>

    @Query("DELETE FROM challenges WHERE id = :id")
    suspend fun delete(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: IndividualChallengeEntity)
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered ChallengeDao_Impl.kt
 * writes only the preview columns of another schema version and stays out of the build.)
 */
@Dao
abstract class ChallengeDao_Impl(@JvmField val __db: RoomDatabase) : ChallengeDao {
    @Transaction
    override suspend fun upsertPreviewAll(entity: List<IndividualChallengeEntity>) {
        // Stored challenges that are not in the new list are deleted; the others are written over.
        loadAll().filter { stored -> entity.none { it.id == stored.id } }.forEach { delete(it.id) }
        entity.forEach { insert(it) }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertChallenges(items: List<IndividualChallengeEntity>)

    /** Challenges that have not ended at [now]. */
    @Query("SELECT * FROM challenges WHERE challengeEnd >= :now ORDER BY challengeStart")
    abstract fun observeChallengesNotEndedAt(now: Instant): Flow<List<IndividualChallengeEntity>>

    @Query("SELECT * FROM challenges WHERE id = :id")
    abstract fun observeChallenge(id: String): Flow<IndividualChallengeEntity?>

    /** The challenges of one discipline. */
    @Query("SELECT * FROM challenges WHERE disciplineId = :disciplineId ORDER BY challengeStart")
    abstract fun watchChallenges(disciplineId: String): Flow<List<IndividualChallengeEntity>>

    fun getChallengesFlow(now: Instant): Flow<List<Challenge>> =
        observeChallengesNotEndedAt(now).map { rows -> rows.map { it.toChallenge() } }
}

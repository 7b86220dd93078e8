package com.cyrolix.bikeapp.data.local.games

import androidx.room.Dao
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyrolix.bikeapp.core.data.model.Competition
import kotlinx.coroutines.flow.Flow

interface CompetitionDao {
    /** Clears the table first, then inserts the new competitions. */
    suspend fun replaceAll(list: List<Competition>)

    @Query("SELECT * FROM competitions ORDER BY id")
    fun getCompetitionsAsFlow(): Flow<List<Competition>>

    @Query("DELETE FROM competitions")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCompetitions(list: List<Competition>)
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered CompetitionDao_Impl.kt
 * inserts only the id column of another schema version and stays out of the build.)
 */
@Dao
abstract class CompetitionDao_Impl(@JvmField val __db: RoomDatabase) : CompetitionDao {
    // Every stored competition is deleted before the insert, so an empty list leaves the table
    // empty.
    @Transaction
    override suspend fun replaceAll(list: List<Competition>) {
        deleteAll()
        insertAllCompetitions(list)
    }
}

package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import com.cyrolix.bikeapp.data.model.TripOverview
import kotlinx.coroutines.flow.Flow

interface TripDao {
    /** Emits the stored trips again after every change to the table. */
    @Query("SELECT * FROM trip_overview")
    fun loadAllOverviews(): Flow<List<TripOverview>>

    @Query("DELETE FROM trip_overview")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trips: List<TripOverview>)

    suspend fun replaceAll(trips: ArrayList<TripOverview>)
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered TripDao_Impl.kt reads
 * a TripOverview of another version and stays out of the build.)
 */
@Dao
abstract class TripDao_Impl(@JvmField val __db: RoomDatabase) : TripDao {
    /**
     * The rows are replaced in two steps. The delete clears every row, so trips missing from the
     * new list do not survive. Then the new list is inserted.
     */
    @Transaction
    override suspend fun replaceAll(trips: ArrayList<TripOverview>) {
        deleteAll()
        insertAll(trips)
    }
}

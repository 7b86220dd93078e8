package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.RoomDatabase
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cyrolix.bikeapp.core.data.model.MapLayer
import kotlinx.coroutines.flow.Flow

interface MapLayerDao {
    /** Clears the stored layers first, then inserts the given ones. */
    suspend fun replaceAll(layers: ArrayList<MapLayer>)

    @Query("DELETE FROM map_layers")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(layers: List<MapLayer>)

    @Query("SELECT * FROM map_layers ORDER BY id")
    fun observeLayers(): Flow<List<MapLayer>>
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered MapLayerDao_Impl.kt
 * writes a `MapLayer` table of another schema version and stays out of the build.)
 */
@Dao
abstract class MapLayerDao_Impl(@JvmField val __db: RoomDatabase) : MapLayerDao {
    // Delete and insert run in one transaction, so readers never see an empty table in
    // between, and a failed insert rolls back the delete.
    @Transaction
    override suspend fun replaceAll(layers: ArrayList<MapLayer>) {
        deleteAll()
        insertAll(layers)
    }
}

package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.model.Vehicle
import kotlinx.coroutines.flow.Flow

interface VehicleDao {
    @Query("SELECT * FROM vehicle")
    suspend fun load(): List<Vehicle>

    @Query("SELECT * FROM vehicle WHERE id = :id")
    suspend fun load(id: Long): Vehicle?

    /** The vehicles the user sees; hidden ones wait for their remote deletion. */
    @Query("SELECT * FROM vehicle WHERE visible != 0")
    suspend fun getAll(): List<Vehicle>

    /** getAll as a stream that emits again whenever the table changes. */
    @Query("SELECT * FROM vehicle WHERE visible != 0")
    fun observeAll(): Flow<List<Vehicle>>

    @Query("SELECT type FROM vehicle WHERE visible != 0 AND type != 'UNKNOWN' ORDER BY id LIMIT 1")
    suspend fun getPrimaryModeOfTransport(): ModeOfTransport?

    @Insert
    suspend fun insert(vehicle: Vehicle): Long

    @Update
    suspend fun update(vehicle: Vehicle)

    @Delete
    suspend fun delete(vehicle: Vehicle)

    @Query("DELETE FROM vehicle WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM vehicle")
    suspend fun deleteAll()

    /** Vehicles hold no user id here: a guest's are those never synced to an account (no remote id). */
    suspend fun deleteWithoutUserId(userId: String) = load().filter { it.remoteId == null }.forEach { delete(it) }
}

/**
 * The DAO the database hands out; room-compiler implements it. (The recovered VehicleDao_Impl.kt
 * is built on merged adapter classes and stays out of the build.)
 */
@Dao
abstract class VehicleDao_Impl(@JvmField val __db: RoomDatabase) : VehicleDao

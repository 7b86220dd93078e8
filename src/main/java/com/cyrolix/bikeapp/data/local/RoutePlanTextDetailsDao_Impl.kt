package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Upsert
import com.cyrolix.bikeapp.data.model.plan.RoutePlanTextDetailsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the database it was built with; room-compiler implements the queries.
 */
@Dao
abstract class RoutePlanTextDetailsDao_Impl(@JvmField val __db: RoomDatabase) {
    // Upsert pairs an insert with an update: Room tries the insert first and, on a key conflict,
    // updates the existing row instead.
    @Upsert
    abstract suspend fun upsertAll(details: List<RoutePlanTextDetailsEntity>)

    /** Emits the details of one route in one locale (any locale when [localeTag] is null) until they expire at [now]. */
    @Query("SELECT * FROM route_plan_text_details WHERE responseId = :responseId AND planId = :routeId AND (:localeTag IS NULL OR locale = :localeTag) AND expiresAt > :now LIMIT 1")
    abstract fun observe(responseId: String, routeId: String, localeTag: String?, now: Long): Flow<RoutePlanTextDetailsEntity?>

    @Query("DELETE FROM route_plan_text_details WHERE expiresAt <= :now")
    abstract suspend fun deleteExpired(now: Long)
}

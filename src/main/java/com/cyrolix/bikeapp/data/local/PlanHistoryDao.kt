package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cyrolix.bikeapp.data.model.SavedPlan
import kotlinx.coroutines.flow.Flow

@Dao
interface PlanHistoryDao {

    // Two saves of one plan can both pass saveToHistory's check during its one-second pause; the
    // second keeps the stored row.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertImpl(plan: SavedPlan)

    @Query("DELETE FROM saved_plans WHERE rowid NOT IN (SELECT rowid FROM saved_plans ORDER BY timestamp DESC LIMIT 1000)")
    suspend fun deleteOld()

    @Query("SELECT * FROM saved_plans WHERE responseId = :responseId AND planId = :planId LIMIT 1")
    suspend fun getSavedPlanById(responseId: String, planId: String): SavedPlan?

    // Newest first, for the plan history list.
    @Query("SELECT * FROM saved_plans ORDER BY timestamp DESC")
    fun getAll(): Flow<List<SavedPlan>>

    @Query("DELETE FROM saved_plans")
    suspend fun deleteAll()

    @Transaction
    suspend fun insertHistoryAndClean(plan: SavedPlan) {
        insertImpl(plan)
        // Trims history to the plans of the 1000 newest entries in the same transaction as the insert.
        deleteOld()
    }
}

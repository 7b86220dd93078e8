package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.cyrolix.bikeapp.data.model.SavedPlan

@Dao
interface PlanHistoryDao {

    @Insert
    suspend fun insertImpl(plan: SavedPlan)

    @Query("DELETE FROM plan_history WHERE traceHash NOT IN (SELECT traceHash FROM plan_history ORDER BY timestamp DESC LIMIT 1000)")
    suspend fun deleteOld()

    @Transaction
    suspend fun insertHistoryAndClean(plan: SavedPlan) {
        insertImpl(plan)
        // Trims history to the 1000 newest traceHash values in the same transaction as the insert.
        deleteOld()
    }
}

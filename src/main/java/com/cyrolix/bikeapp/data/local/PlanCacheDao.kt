/*
 * Room DAO for cached plan_data rows keyed by responseId. upsert inserts a row, or updates it in
 * place if it already exists. deleteOutdated expires rows by timestamp. loadByResponseId turns an
 * unreadable, oversized row into null. mergeRoutePlan folds a single LocalPlan into a row's list
 * inside one transaction.
 */
package com.cyrolix.bikeapp.data.local

import android.database.sqlite.SQLiteBlobTooBigException
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.model.plan.PlanData
import timber.log.Timber

@Dao
abstract class PlanCacheDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun upsertImpl(planData: PlanData): Long

    @Update(entity = PlanData::class)
    abstract suspend fun upsertImpl(planData: PlanDataOnlyUpdate)

    @Transaction
    open suspend fun upsert(planData: PlanData) {
        // An IGNORE insert returns -1 when the row already exists, and only then is the row
        // updated in place through the partial PlanDataOnlyUpdate entity. Because of this the
        // existing row is never deleted and reinserted.
        if (upsertImpl(planData) == -1L) {
            upsertImpl(
                PlanCacheDao.PlanDataOnlyUpdate(
                    timestamp = planData.timestamp,
                    responseId = planData.responseId,
                    planHash = planData.planHash,
                    plans = planData.plans,
                    isComplete = planData.isComplete,
                ),
            )
        }
    }

    /**
     * The comparison is strict, so a row whose timestamp equals expirationMs is kept.
     */
    @Query("DELETE FROM plan_data WHERE timestamp < :expirationMs")
    abstract suspend fun deleteOutdated(expirationMs: Long)

    @Query("SELECT * FROM plan_data WHERE responseId = :responseId LIMIT 1")
    abstract suspend fun loadByResponseIdImpl(responseId: String): PlanData?

    @Query("SELECT EXISTS(SELECT 1 FROM plan_data WHERE responseId = :responseId)")
    abstract suspend fun existsByResponseId(responseId: String): Boolean

    /** Returns null when the stored plan data is too big to be read. */
    open suspend fun loadByResponseId(responseId: String): PlanData? =
        try {
            loadByResponseIdImpl(responseId)
        } catch (e: SQLiteBlobTooBigException) {
            // This exception is raised when the row is too large for the cursor to read, for
            // example because the plans BLOB is huge. Treating it as absent lets callers continue.
            Timber.w(e, "Plan data too big - responseId %s", responseId)
            null
        }

    /** Only insert the plan if there isn't already a complete PLD for this responseId. */
    @Transaction
    open suspend fun mergeRoutePlan(responseId: String, plan: LocalPlan, now: Long) {
        val existing = loadByResponseId(responseId)

        // A row already marked complete is left untouched.
        if (existing?.isComplete == true) return

        // Keep an existing row that could not be loaded
        if (existing == null && existsByResponseId(responseId)) return

        // Any plan with the same id is removed before the new one is appended, so the replaced
        // plan moves to the end. For example, [A, B, C] merged with a new B gives [A, C, B].
        val newList = (existing?.plans ?: listOf())
            .filter { it.id != plan.id } + plan
        // The timestamp is set to now on every merge, so deleteOutdated counts from the last
        // merge. isComplete is always false here, because complete rows returned earlier.
        upsert(
            PlanData(
                responseId = responseId,
                plans = newList,
                timestamp = now,
                isComplete = existing?.isComplete == true,
                planHash = existing?.planHash,
            ),
        )
    }

    class PlanDataOnlyUpdate(
        val timestamp: Long,
        val responseId: String,
        val planHash: String?,
        val plans: List<LocalPlan>?,
        val isComplete: Boolean,
    )
}

/**
 * The DAO the database hands out; room-compiler implements it.
 */
@Dao
abstract class PlanCacheDao_Impl(@JvmField val __db: androidx.room.RoomDatabase) : PlanCacheDao()

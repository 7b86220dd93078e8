/*
 * Reads saved plans from the owner's database with one query and picks the result shape by
 * classId: 0 gives the first row as a SavedPlan or null, and 1 or any other value gives a list of
 * all rows. Each branch opens a cursor, finds the nine column positions by name, copies row values
 * into SavedPlan objects and closes the cursor in a finally block. For 0 and 1 the query is
 * released right after the read, but for 2 call never releases it; that happens only in finalize.
 */
package com.cyrolix.bikeapp.data.local

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import coil.ImageLoaders
import coil.size._Sizes
import com.cyrolix.bikeapp.data.model.SavedPlan
import java.util.concurrent.Callable

class SavedPlanDaoImplLoadByIdClosure2(
    private val owner: SavedPlanDao_Impl,
    private val statement: RoomSQLiteQuery,
    private val classId: Int,
) : Callable<Any?> {
    /**
     * The result is SavedPlan? for classId 0 and MutableList<SavedPlan> otherwise, hence the Any?
     * type; callers must cast to the shape their classId yields.
     */
    override fun call(): Any? = when (classId) {
        0 -> {
            val _cursor: Cursor = _Sizes.query(owner.__db, statement, false)
            try {
                // Column positions are found once by name, before any row is read, so the row code
                // only indexes by number and column order in the query does not matter.
                val _columnIndexOfResponseId: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "responseId")
                val _columnIndexOfPlanId: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "planId")
                val _columnIndexOfStart: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "start")
                val _columnIndexOfEnd: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "end")
                val _columnIndexOfSustainability: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "sustainability")
                val _columnIndexOfDistanceMeters: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "distanceMeters")
                val _columnIndexOfDurationSeconds: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "durationSeconds")
                val _columnIndexOfSavedManually: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "savedManually")
                val _columnIndexOfTimestamp: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "timestamp")
                val _tmpResponseId: String
                val _tmpPlanId: String
                val _tmpStart: String
                val _tmpEnd: String
                val _tmpSustainability: Double
                val _tmpDistanceMeters: Double
                val _tmpDurationSeconds: Int
                val _tmpSavedManually: Boolean
                val _tmpTimestamp: Long
                // moveToFirst is false on an empty result, which yields null; when several rows
                // match, only the first becomes a SavedPlan and the rest are ignored.
                if (_cursor.moveToFirst()) {
                    // The targets are non-null String, so a NULL text column throws here instead
                    // of giving a null field.
                    _tmpResponseId = _cursor.getString(_columnIndexOfResponseId)
                    _tmpPlanId = _cursor.getString(_columnIndexOfPlanId)
                    _tmpStart = _cursor.getString(_columnIndexOfStart)
                    _tmpEnd = _cursor.getString(_columnIndexOfEnd)
                    _tmpSustainability = _cursor.getDouble(_columnIndexOfSustainability)
                    _tmpDistanceMeters = _cursor.getDouble(_columnIndexOfDistanceMeters)
                    _tmpDurationSeconds = _cursor.getInt(_columnIndexOfDurationSeconds)
                    val _tmp: Int
                    _tmp = _cursor.getInt(_columnIndexOfSavedManually)
                    // savedManually is stored as an integer: 0 maps to false, and any other value,
                    // such as 1 or -1, maps to true.
                    _tmpSavedManually = _tmp != 0
                    _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
                    SavedPlan(
                        _tmpResponseId, _tmpPlanId, _tmpStart, _tmpEnd, _tmpSustainability,
                        _tmpDistanceMeters, _tmpDurationSeconds, _tmpSavedManually, _tmpTimestamp,
                    )
                } else {
                    null
                }
            } finally {
                // Both cleanup steps run even when reading throws, so the cursor never outlives
                // the call and the query is given back after its one read.
                _cursor.close()
                statement.release()
            }
        }

        // classId 1 and every other value go to loadList, which splits them again into 1 versus
        // the rest.
        1 -> loadList()
        else -> loadList()
    }

    /**
     * Maps every row of the query to a SavedPlan in cursor order; branch 1 also releases the
     * query, while the other branch leaves it held until finalize.
     */
    private fun loadList() = when (classId) {
        1 -> {
            // Opens a cursor over the owner's database for the stored query.
            val _cursor: Cursor = _Sizes.query(owner.__db, statement, false)
            try {
                val _columnIndexOfResponseId: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "responseId")
                val _columnIndexOfPlanId: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "planId")
                val _columnIndexOfStart: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "start")
                val _columnIndexOfEnd: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "end")
                val _columnIndexOfSustainability: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "sustainability")
                val _columnIndexOfDistanceMeters: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "distanceMeters")
                val _columnIndexOfDurationSeconds: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "durationSeconds")
                val _columnIndexOfSavedManually: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "savedManually")
                val _columnIndexOfTimestamp: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "timestamp")
                // count only presizes the list; zero rows give an empty list rather than null,
                // unlike classId 0.
                val _result: MutableList<SavedPlan> = ArrayList<SavedPlan>(_cursor.count)
                // A fresh cursor sits before the first row, so the first moveToNext lands on row
                // one and the loop stops after the last row.
                while (_cursor.moveToNext()) {
                    val _item: SavedPlan
                    val _tmpResponseId: String
                    val _tmpPlanId: String
                    val _tmpStart: String
                    val _tmpEnd: String
                    val _tmpSustainability: Double
                    val _tmpDistanceMeters: Double
                    val _tmpDurationSeconds: Int
                    val _tmpSavedManually: Boolean
                    val _tmpTimestamp: Long
                    _tmpResponseId = _cursor.getString(_columnIndexOfResponseId)
                    _tmpPlanId = _cursor.getString(_columnIndexOfPlanId)
                    _tmpStart = _cursor.getString(_columnIndexOfStart)
                    _tmpEnd = _cursor.getString(_columnIndexOfEnd)
                    _tmpSustainability = _cursor.getDouble(_columnIndexOfSustainability)
                    _tmpDistanceMeters = _cursor.getDouble(_columnIndexOfDistanceMeters)
                    _tmpDurationSeconds = _cursor.getInt(_columnIndexOfDurationSeconds)
                    val _tmp: Int
                    _tmp = _cursor.getInt(_columnIndexOfSavedManually)
                    _tmpSavedManually = _tmp != 0
                    _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
                    _item = SavedPlan(
                        _tmpResponseId, _tmpPlanId, _tmpStart, _tmpEnd, _tmpSustainability,
                        _tmpDistanceMeters, _tmpDurationSeconds, _tmpSavedManually, _tmpTimestamp,
                    )
                    _result.add(_item)
                }
                // The list is returned only after every row is copied, so callers never get a
                // partly filled list.
                _result
            } finally {
                _cursor.close()
                statement.release()
            }
        }

        else -> {
            // This is the same mapping as branch 1; only the release of the query differs.
            val _cursor: Cursor = _Sizes.query(owner.__db, statement, false)
            try {
                val _columnIndexOfResponseId: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "responseId")
                val _columnIndexOfPlanId: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "planId")
                val _columnIndexOfStart: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "start")
                val _columnIndexOfEnd: Int = ImageLoaders.getColumnIndexOrThrow(_cursor, "end")
                val _columnIndexOfSustainability: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "sustainability")
                val _columnIndexOfDistanceMeters: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "distanceMeters")
                val _columnIndexOfDurationSeconds: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "durationSeconds")
                val _columnIndexOfSavedManually: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "savedManually")
                val _columnIndexOfTimestamp: Int =
                    ImageLoaders.getColumnIndexOrThrow(_cursor, "timestamp")
                val _result: MutableList<SavedPlan> = ArrayList<SavedPlan>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: SavedPlan
                    val _tmpResponseId: String
                    val _tmpPlanId: String
                    val _tmpStart: String
                    val _tmpEnd: String
                    val _tmpSustainability: Double
                    val _tmpDistanceMeters: Double
                    val _tmpDurationSeconds: Int
                    val _tmpSavedManually: Boolean
                    val _tmpTimestamp: Long
                    _tmpResponseId = _cursor.getString(_columnIndexOfResponseId)
                    _tmpPlanId = _cursor.getString(_columnIndexOfPlanId)
                    _tmpStart = _cursor.getString(_columnIndexOfStart)
                    _tmpEnd = _cursor.getString(_columnIndexOfEnd)
                    _tmpSustainability = _cursor.getDouble(_columnIndexOfSustainability)
                    _tmpDistanceMeters = _cursor.getDouble(_columnIndexOfDistanceMeters)
                    _tmpDurationSeconds = _cursor.getInt(_columnIndexOfDurationSeconds)
                    val _tmp: Int
                    _tmp = _cursor.getInt(_columnIndexOfSavedManually)
                    _tmpSavedManually = _tmp != 0
                    _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
                    _item = SavedPlan(
                        _tmpResponseId, _tmpPlanId, _tmpStart, _tmpEnd, _tmpSustainability,
                        _tmpDistanceMeters, _tmpDurationSeconds, _tmpSavedManually, _tmpTimestamp,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // the statement of this variant is released in finalize()
                _cursor.close()
            }
        }
    }

    /**
     * The garbage collector calls this when the object is collected, at a time that is not fixed
     * and possibly never. In this class it is the only place where the classId 2 query is
     * released, so that query stays held while the object is reachable and call can read it again.
     */
    @Throws(Throwable::class)
    fun finalize() {
        // classId 0 and 1 already released the query at the end of their read, so releasing it
        // again here would hand it back twice.
        if (classId == 2) statement.release()
    }
}

/*
 * Pages TrackListHeader rows out of a Room query by wrapping the source SQL in a COUNT subquery
 * and in a LIMIT/OFFSET subquery. loadInitial counts the rows and reads the first window inside
 * one transaction, while loadRange reads each later window with a fresh query and no transaction.
 * Both hand their cursors to convertRows, which turns each row into a TrackListHeader. One
 * observer built from the given tables is registered with the database's invalidation tracker. An
 * AtomicBoolean guards that registration, and init, countItems, isInvalid and loadInitial all call
 * it, so their call order does not matter.
 */
package com.cyrolix.bikeapp.data.local

import android.database.Cursor
import androidx.compose.material3.FabPlacement
import androidx.paging.FlowExtKt
import androidx.paging.PagingConfig
import androidx.paging.PositionalDataSource
import androidx.room.InvalidationTracker
import androidx.room.`InvalidationTracker$addObserver$1`
import androidx.room.ObserverWrapper
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.WeakObserver
import androidx.room.paging.CursorSQLiteStatement
import androidx.room.paging.`LimitOffsetDataSource$1`
import coil3.decode.ImageSourceKt
import com.facebook.login.PKCEUtil
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * classId picks the convertRows branch; sourceQuery supplies both the SQL and the bound arguments
 * that every derived query copies.
 */
class TrackHeaderPositionalDataSource(
    sourceQuery: RoomSQLiteQuery,
    private val trackDao: TrackDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
    private val classId: Int,
) : PositionalDataSource<TrackListHeader>() {

    /**
     * Flips to true on the first registerObserverIfNecessary call so later calls skip
     * registration.
     */
    private val mRegisteredObserver: AtomicBoolean = AtomicBoolean(false)
    private val mDb: RoomDatabase = db
    private val mSourceQuery: RoomSQLiteQuery = sourceQuery
    /**
     * For a source of "SELECT * FROM header" this yields "SELECT COUNT(*) FROM ( SELECT * FROM
     * header )", so the count respects the source's own WHERE clause and arguments.
     */
    private val mCountQuery: String = "SELECT COUNT(*) FROM ( " + sourceQuery.sql + " )"
    /**
     * The two extra placeholders come after all source placeholders, which getSQLiteQuery relies
     * on when binding.
     */
    private val mLimitOffsetQuery: String = "SELECT * FROM ( " + sourceQuery.sql + " ) LIMIT ? OFFSET ?"
    private val mObserver: `LimitOffsetDataSource$1` = `LimitOffsetDataSource$1`(this, tables)

    init {
        registerObserverIfNecessary()
    }

    /**
     * Reads columns 0 to 9 by fixed position, so the source query must select them in this order.
     * Nullable columns are checked with isNull and become null. Column 7 has no null check and is
     * always passed to __TrackLabel_stringToEnum. Column 9 is read as a double and narrowed to
     * Float.
     */
    fun convertRows(statement: CursorSQLiteStatement): ArrayList<TrackListHeader> {
        when (classId) {
            0 -> {
                val cursor = statement.cursor
                val arrayList = ArrayList<TrackListHeader>()
                while (cursor.moveToNext()) {
                    val trackHeader = TrackListHeader(
                        cursor.getLong(0),
                        if (cursor.isNull(1)) null else statement.getText(1),
                        cursor.getDouble(2),
                        cursor.getLong(3),
                        cursor.getLong(4),
                        if (cursor.isNull(5)) null else statement.getText(5),
                        TrackTypeConverters.restoreGamePointList(if (cursor.isNull(6)) null else statement.getText(6)),
                        trackDao.__TrackLabel_stringToEnum(statement.getText(7)),
                        if (cursor.isNull(8)) null else statement.getText(8),
                        if (cursor.isNull(9)) null else cursor.getDouble(9).toFloat()
                    )
                    arrayList.add(trackHeader)
                }
                // An empty cursor yields an empty list, not null.
                return arrayList
            }
            else -> {
                val cursor = statement.cursor
                val arrayList = ArrayList<TrackListHeader>()
                while (cursor.moveToNext()) {
                    val trackHeader = TrackListHeader(
                        cursor.getLong(0),
                        if (cursor.isNull(1)) null else statement.getText(1),
                        cursor.getDouble(2),
                        cursor.getLong(3),
                        cursor.getLong(4),
                        if (cursor.isNull(5)) null else statement.getText(5),
                        TrackTypeConverters.restoreGamePointList(if (cursor.isNull(6)) null else statement.getText(6)),
                        trackDao.__TrackLabel_stringToEnum(statement.getText(7)),
                        if (cursor.isNull(8)) null else statement.getText(8),
                        if (cursor.isNull(9)) null else cursor.getDouble(9).toFloat()
                    )
                    arrayList.add(trackHeader)
                }
                return arrayList
            }
        }
    }

    /**
     * Returns 0 when the count query yields no row.
     */
    fun countItems(): Int {
        registerObserverIfNecessary()
        val query = ImageSourceKt.acquire(mSourceQuery.argCount, mCountQuery)
        query.copyArgumentsFrom(mSourceQuery)
        val cursor = mDb.query(query)
        try {
            if (!cursor.moveToFirst()) {
                return 0
            }
            return cursor.getInt(0)
        } finally {
            // The cursor is closed and the query released even when the read throws.
            cursor.close()
            query.release()
        }
    }

    /**
     * If the source has 1 argument, the new query has 3: LIMIT binds at index 2 and OFFSET at
     * index 3, since bind indices are 1-based. The caller must release the returned query.
     */
    fun getSQLiteQuery(startPosition: Int, loadSize: Int): RoomSQLiteQuery {
        val query = ImageSourceKt.acquire(mSourceQuery.argCount + 2, mLimitOffsetQuery)
        query.copyArgumentsFrom(mSourceQuery)
        // The last two arguments are LIMIT and OFFSET.
        query.bindLong(query.argCount - 1, loadSize.toLong())
        query.bindLong(query.argCount, startPosition.toLong())
        return query
    }

    override fun isInvalid(): Boolean {
        registerObserverIfNecessary()
        val invalidationTracker = mDb.invalidationTracker
        // An InvalidationTracker$addObserver$1 block with argument 1 runs to completion before the
        // invalid flag is read.
        PKCEUtil.runBlockingUninterruptible(`InvalidationTracker$addObserver$1`(invalidationTracker, null, 1))
        return invalidateCallbackTracker.invalid
    }

    /**
     * Count and page read share one transaction, so the total and the rows come from the same
     * database state.
     */
    override fun loadInitial(config: PagingConfig, callback: FlowExtKt) {
        registerObserverIfNecessary()
        var list: List<TrackListHeader> = Collections.emptyList()
        mDb.beginTransaction()
        var cursor: Cursor? = null
        var query: RoomSQLiteQuery? = null
        var totalCount = 0
        var firstLoadPosition = 0
        try {
            totalCount = countItems()
            // With zero rows no page query runs, and the callback gets position 0, count 0 and an
            // empty list.
            if (totalCount != 0) {
                val prefetchDistance = config.prefetchDistance
                val pageSize = config.pageSize
                val initialLoadSize = config.initialLoadSize
                // Worked example: pageSize 30, initialLoadSize 20, prefetchDistance 10, totalCount
                // 100. pageStart is 30/20*20 = 20. The other term is (100-10+19)/20*20 = 100. min
                // gives 20 and max gives 20, so rows 20 to 29 are read with load size min(80, 10)
                // = 10.
                val pageStart = pageSize / initialLoadSize * initialLoadSize
                firstLoadPosition = Math.max(
                    0,
                    Math.min(
                        (totalCount - prefetchDistance + initialLoadSize - 1) / initialLoadSize * initialLoadSize,
                        pageStart
                    )
                )
                query = getSQLiteQuery(firstLoadPosition, Math.min(totalCount - firstLoadPosition, prefetchDistance))
                cursor = mDb.query(query)
                list = convertRows(CursorSQLiteStatement(cursor))
                // Marked successful only on the non-empty path; the zero-row path ends the
                // transaction without it.
                mDb.setTransactionSuccessful()
            }
        } finally {
            if (cursor != null) {
                cursor.close()
            }
            // The cursor is closed before the transaction ends, and the query is released
            // afterwards.
            mDb.endTransaction()
            if (query != null) {
                query.release()
            }
        }
        // The callback runs after the transaction has ended, so it does not hold the database.
        callback.onResult(firstLoadPosition, totalCount, list)
    }

    override fun loadRange(placement: FabPlacement, callback: FlowExtKt) {
        // placement.left is the start position and placement.height the number of rows to read.
        val sqLiteQuery = getSQLiteQuery(placement.left, placement.height)
        val cursor = mDb.query(sqLiteQuery)
        val list = try {
            convertRows(CursorSQLiteStatement(cursor))
        } finally {
            cursor.close()
            sqLiteQuery.release()
        }
        // The callback receives only the rows; unlike loadInitial, no position or total is passed.
        callback.onResult(list)
    }

    fun registerObserverIfNecessary() {
        // The observer is registered with the invalidation tracker only once.
        if (mRegisteredObserver.compareAndSet(false, true)) {
            val invalidationTracker = mDb.invalidationTracker
            val observer: InvalidationTracker.Observer = WeakObserver(invalidationTracker, mObserver)
            val observerMap = invalidationTracker.observerMap
            val implementation = invalidationTracker.implementation
            // Splits the observer's tables into the names and table ids that the wrapper and
            // table-state tracking use.
            val pair = implementation.`validateTableNames$room_runtime`(observer.tables)
            val tableNames = pair.first
            val tableIds = pair.second
            val wrapper = ObserverWrapper(observer, tableIds, tableNames)
            val observerMapLock = invalidationTracker.observerMapLock
            observerMapLock.lock()
            // The map is read or written only under observerMapLock. An existing entry is returned
            // as is, and a new one is stored; put returns the prior value, which is null when the
            // key was absent.
            val previous: ObserverWrapper? = try {
                if (observerMap.containsKey(observer)) {
                    observerMap.getValue(observer)
                } else {
                    observerMap.put(observer, wrapper)
                }
            } finally {
                observerMapLock.unlock()
            }
            // The tracker is synced only when this observer was newly added and the table states
            // report that a change is needed.
            if (previous == null && implementation.observedTableStates.`onObserverAdded$room_runtime`(tableIds)) {
                PKCEUtil.runBlockingUninterruptible(`InvalidationTracker$addObserver$1`(invalidationTracker, null, 0))
            }
        }
    }
}

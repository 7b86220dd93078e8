/*
 * Stores and rewrites rows of the leaderboards table through Room. Bulk writes go through
 * replaceAll, which empties the table and inserts the new list in one transaction, so a failed
 * insert leaves the old rows in place. Single writes go through upsert: it first tries an insert
 * that skips existing ids, and when the returned row id shows the insert was skipped, it falls
 * back to an update keyed by the same id. The two insert adapters bind the same nine columns and
 * differ only in their conflict clause. The update adapter binds the same columns from
 * LeaderboardEntityRemoteData, plus the id again for its WHERE clause.
 */
package com.cyrolix.bikeapp.data.local.games

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity

/**
 * Room DAO for the `leaderboards` table. Every write runs inside a transaction via
 * performSuspending(db, isReadOnly = false, inTransaction = true).
 */
internal class LeaderboardDao_Impl(
    __db: RoomDatabase,
) : LeaderboardDao {
    private val __db: RoomDatabase

    /**
     * Insert adapter whose INSERT OR ABORT fails the statement on a duplicate id; used only by
     * insert, and so by replaceAll.
     */
    private val __insertAdapterOfLeaderboardEntity: EntityInsertAdapter<LeaderboardEntity>

    /**
     * Update adapter that writes a LeaderboardEntityRemoteData onto the leaderboards row with the
     * same id; used only by update, which upsert calls for rows that already exist.
     */
    private val __updateAdapterOfLeaderboardEntityRemoteDataAsLeaderboardEntity: EntityDeleteOrUpdateAdapter<LeaderboardEntityRemoteData>

    /**
     * Insert adapter with the IGNORE clause, used only by upsertAndReturnId.
     */
    private val __insertAdapterOfLeaderboardEntity_1: EntityInsertAdapter<LeaderboardEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfLeaderboardEntity = object : EntityInsertAdapter<LeaderboardEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `leaderboards` (`id`,`user`,`milestones`,`leaderboardSize`,`icon`,`name`,`discipline`,`heroOnly`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: LeaderboardEntity) {
                statement.bindText(1, entity.id)
                // user, milestones and discipline are stored as their toString() text, and
                // heroOnly is stored as 1 or 0.
                statement.bindText(2, entity.user.toString())
                statement.bindText(3, entity.milestones.toString())
                statement.bindLong(4, entity.leaderboardSize.toLong())
                statement.bindText(5, entity.icon)
                statement.bindText(6, entity.name)
                statement.bindText(7, entity.discipline.toString())
                statement.bindLong(8, if (entity.heroOnly) 1L else 0L)
                statement.bindLong(9, entity.syncedAt)
            }
        }
        this.__updateAdapterOfLeaderboardEntityRemoteDataAsLeaderboardEntity =
            object : EntityDeleteOrUpdateAdapter<LeaderboardEntityRemoteData>() {
                protected override fun createQuery(): String =
                    "UPDATE `leaderboards` SET `id` = ?,`user` = ?,`milestones` = ?,`leaderboardSize` = ?,`icon` = ?,`name` = ?,`discipline` = ?,`heroOnly` = ?,`syncedAt` = ? WHERE `id` = ?"

                protected override fun bind(statement: SQLiteStatement, entity: LeaderboardEntityRemoteData) {
                    var _argIndex: Int = 1
                    statement.bindText(_argIndex, entity.id)
                    _argIndex = 2
                    // Remote-data fields map onto the columns by position, not by name:
                    // userProgress goes to user, iconUrl to icon, disciplineType to discipline and
                    // isTeamLeaderboard to heroOnly.
                    statement.bindText(_argIndex, entity.userProgress.toString())
                    _argIndex = 3
                    statement.bindText(_argIndex, entity.milestones.toString())
                    _argIndex = 4
                    val _leaderboardSize: Int? = entity.leaderboardSize
                    // A null leaderboardSize is written as SQL NULL; upsert always passes the
                    // non-null size of a LeaderboardEntity, so that path takes the number branch.
                    if (_leaderboardSize == null) statement.bindNull(_argIndex) else statement.bindLong(_argIndex, _leaderboardSize.toLong())
                    _argIndex = 5
                    statement.bindText(_argIndex, entity.iconUrl)
                    _argIndex = 6
                    statement.bindText(_argIndex, entity.name)
                    _argIndex = 7
                    statement.bindText(_argIndex, entity.disciplineType.toString())
                    _argIndex = 8
                    statement.bindLong(_argIndex, if (entity.isTeamLeaderboard) 1L else 0L)
                    _argIndex = 9
                    statement.bindLong(_argIndex, entity.syncedAt)
                    _argIndex = 10
                    // The id is bound twice, once to SET and once to WHERE, so the matched row
                    // keeps its primary key; if no row has this id, the update changes nothing.
                    statement.bindText(_argIndex, entity.id)
                }
            }
        this.__insertAdapterOfLeaderboardEntity_1 =
            object : EntityInsertAdapter<LeaderboardEntity>() {
                // Conflicts are ignored so that upsert can detect them through the -1 row id.
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `leaderboards` (`id`,`user`,`milestones`,`leaderboardSize`,`icon`,`name`,`discipline`,`heroOnly`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: LeaderboardEntity) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.user.toString())
                    statement.bindText(3, entity.milestones.toString())
                    statement.bindLong(4, entity.leaderboardSize.toLong())
                    statement.bindText(5, entity.icon)
                    statement.bindText(6, entity.name)
                    statement.bindText(7, entity.discipline.toString())
                    statement.bindLong(8, if (entity.heroOnly) 1L else 0L)
                    statement.bindLong(9, entity.syncedAt)
                }
            }
    }

    public override suspend fun replaceAll(entities: List<LeaderboardEntity>) {
        // Delete and insert share one transaction: if insert throws, for example because the list
        // holds two entries with the same id and the ABORT clause fails, the delete is rolled back
        // too; an empty list leaves the table empty.
        performInTransactionSuspending(__db) {
            deleteAll()
            insert(entities)
        }
    }

    /**
     * Inserts the whole list through the ABORT adapter, so an id already in the table makes the
     * call throw.
     */
    public override suspend fun insert(entities: List<LeaderboardEntity>):
        Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfLeaderboardEntity.insert(_connection, entities)
    }

    public override suspend fun upsert(entity: LeaderboardEntity) {
        // The insert and the update are two separate performSuspending calls, and upsert opens no
        // transaction around them. Example: with row "a" stored, upserting a new "a" gets -1 from
        // the ignored insert and then rewrites all nine columns of "a"; with "a" absent, the row
        // is inserted and the update is skipped.
        val _result: Long = upsertAndReturnId(entity)
        // The row already exists: only refresh the remote fields.
        if (_result == -1L) {
            update(
                LeaderboardEntityRemoteData(
                    entity.id,
                    entity.user,
                    entity.milestones,
                    entity.leaderboardSize,
                    entity.icon,
                    entity.name,
                    entity.discipline,
                    entity.heroOnly,
                    entity.syncedAt,
                )
            )
        }
    }

    /**
     * Returns the new row id, or -1 when a row with this id already exists and the insert was
     * ignored.
     */
    public override suspend fun upsertAndReturnId(entity: LeaderboardEntity): Long {
        val _result: Long = performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfLeaderboardEntity_1.insertAndReturnId(_connection, entity)
        }
        return _result
    }

    public override suspend fun update(entity: LeaderboardEntityRemoteData) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfLeaderboardEntityRemoteDataAsLeaderboardEntity.handle(_connection, entity)
        }
    }

    /**
     * Removes every row because there is no WHERE clause; a single step() runs the statement.
     */
    public override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM leaderboards"
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }

    companion object
}

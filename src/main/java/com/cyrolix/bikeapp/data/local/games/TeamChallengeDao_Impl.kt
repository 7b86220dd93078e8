/*
 * Brings the team_challenges table in line with a given list and reads it back. upsertPreviewAll
 * drives the sync. It loads every stored row with allAsync and deletes those whose id is missing
 * from the new list with deleteAsync. Then, for each new entry, it tries insertPreviewIgnore and
 * falls back to updateByIdIgnore when the insert reports a negative row id. Each of these calls
 * opens its own performSuspending block, and upsertPreviewAll opens no transaction around them.
 * Both instants are stored as whole epoch seconds and rebuilt with Instant.fromEpochSeconds, so
 * any sub-second part is dropped.
 */
package com.cyrolix.bikeapp.data.local.games

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import kotlin.time.Instant

internal class TeamChallengeDao_Impl(
    __db: RoomDatabase,
) : TeamChallengeDao {
    private val __db: RoomDatabase

    /**
     * Insert adapter with the ABORT clause, which fails the statement on a duplicate id.
     */
    internal val __insertAdapterOfTeamChallengeEntity: EntityInsertAdapter<TeamChallengeEntity>

    /**
     * Insert adapter with the IGNORE clause, used only by insertPreviewIgnore.
     */
    internal val __insertAdapterOfTeamChallengeEntity_1: EntityInsertAdapter<TeamChallengeEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfTeamChallengeEntity =
            object : EntityInsertAdapter<TeamChallengeEntity>() {
                protected override fun createQuery(): String = "INSERT OR ABORT INTO `team_challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: TeamChallengeEntity) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.title)
                    statement.bindText(3, entity.logoURL)
                    statement.bindText(4, entity.disciplineId)
                    statement.bindDouble(5, entity.progressValue)
                    statement.bindText(6, entity.displayValue)
                    // maxValue is widened to a long here and narrowed back with toInt() when read
                    // in allAsync.
                    statement.bindLong(7, entity.maxValue.toLong())
                    statement.bindText(8, entity.unit)
                    // epochSeconds keeps only whole seconds: an instant 1.5 s after the epoch is
                    // stored as 1 and read back as exactly 1 s.
                    statement.bindLong(9, entity.challengeStart.epochSeconds)
                    statement.bindLong(10, entity.challengeEnd.epochSeconds)
                }
            }
        this.__insertAdapterOfTeamChallengeEntity_1 =
            object : EntityInsertAdapter<TeamChallengeEntity>() {
                // Conflicts are ignored so that the caller can detect them through a negative row id.
                protected override fun createQuery(): String = "INSERT OR IGNORE INTO `team_challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: TeamChallengeEntity) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.title)
                    statement.bindText(3, entity.logoURL)
                    statement.bindText(4, entity.disciplineId)
                    statement.bindDouble(5, entity.progressValue)
                    statement.bindText(6, entity.displayValue)
                    statement.bindLong(7, entity.maxValue.toLong())
                    statement.bindText(8, entity.unit)
                    statement.bindLong(9, entity.challengeStart.epochSeconds)
                    statement.bindLong(10, entity.challengeEnd.epochSeconds)
                }
            }
    }

    public override suspend fun upsertPreviewAll(teamChallenges: List<TeamChallengeEntity>) {
        // Reads the current rows first, so the ids to remove are known before any write happens.
        val previousTeamChallenges: List<TeamChallengeEntity> = allAsync()
        val listToDelete: MutableList<TeamChallengeEntity> = ArrayList<TeamChallengeEntity>()
        // For each stored row, this scans the incoming list for the same id, which costs stored ×
        // incoming comparisons. Example: stored {A, B} and incoming {B, C} put only A in
        // listToDelete. An empty incoming list marks every stored row for deletion.
        for (previousTeamChallengeEntity: TeamChallengeEntity in previousTeamChallenges) {
            var shouldDelete: Boolean = true
            for (teamChallengeEntity: TeamChallengeEntity in teamChallenges) {
                if (teamChallengeEntity.id == previousTeamChallengeEntity.id) {
                    shouldDelete = false
                    break
                }
            }
            if (shouldDelete) {
                listToDelete.add(previousTeamChallengeEntity)
            }
        }

        // Deletions run before inserts, so every stale row is gone before any incoming entry is
        // written.
        for (teamChallengeEntity in listToDelete) {
            deleteAsync(teamChallengeEntity.id)
        }
        for (t in teamChallenges) {
            // Continuing the example: C is new, so its insert succeeds with a positive row id; B
            // exists, so its insert is ignored and B's columns are rewritten by updateByIdIgnore.
            // If the incoming list repeats an id, the later entry overwrites the earlier one
            // through this update.
            val l = insertPreviewIgnore(t)
            if (l < 0) {
                updateByIdIgnore(
                    id = t.id,
                    title = t.title,
                    logoURL = t.logoURL,
                    disciplineId = t.disciplineId,
                    progressValue = t.progressValue,
                    displayValue = t.displayValue,
                    maxValue = t.maxValue,
                    unit = t.unit,
                    challengeStart = t.challengeStart,
                    challengeEnd = t.challengeEnd,
                )
            }
        }
    }

    public override suspend fun allAsync(): List<TeamChallengeEntity> {
        val _sql: String = "SELECT * FROM team_challenges"
        // Opened read-only and outside a transaction, unlike the writes.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The id is read from column 0 rather than looked up by name, so this relies on id
                // being the first column SELECT * returns; the other columns are found by name,
                // and getColumnIndexOrThrow throws if one is missing.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLogoURL: Int = getColumnIndexOrThrow(_stmt, "logoURL")
                val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
                val _columnIndexOfProgressValue: Int = getColumnIndexOrThrow(_stmt, "progressValue")
                val _columnIndexOfDisplayValue: Int = getColumnIndexOrThrow(_stmt, "displayValue")
                val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
                val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
                val _columnIndexOfChallengeStart: Int = getColumnIndexOrThrow(_stmt, "challengeStart")
                val _columnIndexOfChallengeEnd: Int = getColumnIndexOrThrow(_stmt, "challengeEnd")
                val _result: MutableList<TeamChallengeEntity> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, so an
                // empty table yields an empty list.
                while (_stmt.step()) {
                    val _item: TeamChallengeEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpLogoURL: String
                    _tmpLogoURL = _stmt.getText(_columnIndexOfLogoURL)
                    val _tmpDisciplineId: String
                    _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                    val _tmpProgressValue: Double
                    _tmpProgressValue = _stmt.getDouble(_columnIndexOfProgressValue)
                    val _tmpDisplayValue: String
                    _tmpDisplayValue = _stmt.getText(_columnIndexOfDisplayValue)
                    val _tmpMaxValue: Int
                    _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
                    val _tmpUnit: String
                    _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                    val _tmpChallengeStart: Instant
                    _tmpChallengeStart = Instant.fromEpochSeconds(_stmt.getLong(_columnIndexOfChallengeStart))
                    val _tmpChallengeEnd: Instant
                    _tmpChallengeEnd = Instant.fromEpochSeconds(_stmt.getLong(_columnIndexOfChallengeEnd))
                    _item = TeamChallengeEntity(_tmpId,_tmpTitle,_tmpLogoURL,_tmpDisciplineId,_tmpProgressValue,_tmpDisplayValue,_tmpMaxValue,_tmpUnit,_tmpChallengeStart,_tmpChallengeEnd)
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed even when a read or a column lookup throws.
                _stmt.close()
            }
        }
    }

    public override suspend fun insertPreviewIgnore(entity: TeamChallengeEntity): Long {
        // Returns the new row id, or a negative value when a row with this id already exists.
        val _result: Long = performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfTeamChallengeEntity_1.insertAndReturnId(_connection, entity)
        }
        return _result
    }

    public override suspend fun updateByIdIgnore(
        id: String,
        title: String,
        logoURL: String,
        disciplineId: String,
        progressValue: Double,
        displayValue: String,
        maxValue: Int,
        unit: String,
        challengeStart: Instant,
        challengeEnd: Instant,
    ) {
        // The embedded newlines and spaces are only whitespace to SQLite. The nine SET
        // placeholders are bound first, and the id is bound last for the WHERE clause.
        val _sql: String = "\n        UPDATE team_challenges \n        SET "+
        "title = ?,\n            logoURL = ?,\n            disciplineId = ?,\n            progressValue = ?,\n            "+
        "displayValue = ?,\n            maxValue = ?,\n            unit = ?,\n            challengeStart = ?,\n        "+
        "    challengeEnd = ?\n        WHERE id = ?\n    "
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, title)
                _argIndex = 2
                _stmt.bindText(_argIndex, logoURL)
                _argIndex = 3
                _stmt.bindText(_argIndex, disciplineId)
                _argIndex = 4
                _stmt.bindDouble(_argIndex, progressValue)
                _argIndex = 5
                _stmt.bindText(_argIndex, displayValue)
                _argIndex = 6
                _stmt.bindLong(_argIndex, maxValue.toLong())
                _argIndex = 7
                _stmt.bindText(_argIndex, unit)
                _argIndex = 8
                _stmt.bindLong(_argIndex, challengeStart.epochSeconds)
                _argIndex = 9
                _stmt.bindLong(_argIndex, challengeEnd.epochSeconds)
                _argIndex = 10
                _stmt.bindText(_argIndex, id)
                // If no row has this id, the update changes nothing and raises no error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAsync(id: String) {
        val _sql: String = "DELETE FROM team_challenges WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Deleting an id that is not stored removes nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object
}

/*
 * Stores team leaderboard rows in the leaderboard_entry table through Room. Three adapters are
 * built once in init: each keeps an SQL string, and its bind method fills the positional
 * parameters from an entity in column order. Each suspend method runs its statements inside
 * performSuspending on the shared database. upsert first tries an ignoring insert and, if the row
 * already exists, falls back to an update of the remote-data columns only. replaceAll calls
 * deleteAll before a replacing bulk insert.
 */
package com.cyrolix.bikeapp.data.local.games

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao.TeamLeaderboardEntityRemoteData
import kotlin.reflect.KClass

/**
 * Holds one database reference and three adapters. Every bind fills parameters in the same order
 * as the column list in its query.
 */
public class TeamLeaderboardDao_Impl(db: RoomDatabase) : TeamLeaderboardDao {
    public val __db: RoomDatabase

    public val __insertAdapterOfTeamLeaderboardEntity: EntityInsertAdapter<TeamLeaderboardEntity>

    public val __insertAdapterOfTeamLeaderboardEntity_1: EntityInsertAdapter<TeamLeaderboardEntity>

    public val __updateAdapterOfTeamLeaderboardEntityRemoteDataAsTeamLeaderboardEntity:
            EntityDeleteOrUpdateAdapter<TeamLeaderboardEntityRemoteData>

    init {
        this.__db = db
        this.__insertAdapterOfTeamLeaderboardEntity = object : EntityInsertAdapter<TeamLeaderboardEntity>() {
          // OR IGNORE leaves an existing row untouched. nullif turns a bound id of 0 into NULL, so
          // 0 is passed as "no id" rather than as a real key.
          protected override fun createQuery(): String =
              "INSERT OR IGNORE INTO `leaderboard_entry` (`id`,`name`,`team`,`discipline`,`icon_url`,`position`,`points`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: TeamLeaderboardEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.team)
            statement.bindText(4, entity.discipline)
            val _tmpIconUrl: String? = entity.iconUrl
            // A null icon URL has to go through bindNull, because bindText takes a non-null
            // String.
            if (_tmpIconUrl == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpIconUrl)
            }
            // Position and points are widened with toLong because SQLite integers are bound only
            // through bindLong.
            statement.bindLong(6, entity.position.toLong())
            statement.bindLong(7, entity.points.toLong())
          }
        }
        this.__insertAdapterOfTeamLeaderboardEntity_1 = object : EntityInsertAdapter<TeamLeaderboardEntity>() {
          // OR REPLACE lets each incoming row overwrite any row with a conflicting key. If the
          // list repeats an id, the last entry with that id is what remains.
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `leaderboard_entry` (`id`,`name`,`team`,`discipline`,`icon_url`,`position`,`points`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: TeamLeaderboardEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.team)
            statement.bindText(4, entity.discipline)
            val _tmpIconUrl: String? = entity.iconUrl
            if (_tmpIconUrl == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpIconUrl)
            }
            statement.bindLong(6, entity.position.toLong())
            statement.bindLong(7, entity.points.toLong())
          }
        }
        this.__updateAdapterOfTeamLeaderboardEntityRemoteDataAsTeamLeaderboardEntity = object :
            EntityDeleteOrUpdateAdapter<TeamLeaderboardEntityRemoteData>() {
          // SET leaves out position and points, so those stored values survive the update. id is
          // bound at both parameter 1 and parameter 6, so it stays unchanged. OR ABORT makes a
          // constraint conflict fail the statement.
          protected override fun createQuery(): String =
              "UPDATE OR ABORT `leaderboard_entry` SET `id` = ?,`name` = ?,`team` = ?,`discipline` = ?,`icon_url` = ? WHERE `id` = ?"

          protected override fun bind(statement: SQLiteStatement,
              entity: TeamLeaderboardEntityRemoteData) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.team)
            statement.bindText(4, entity.discipline)
            val _tmpIconUrl: String? = entity.iconUrl
            if (_tmpIconUrl == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpIconUrl)
            }
            statement.bindLong(6, entity.id)
          }
        }
    }

    public override suspend fun replaceAll(list: ArrayList<TeamLeaderboardEntity>): Unit {
        // Clearing runs in its own performSuspending call before the insert, so an empty list
        // leaves the table empty.
        deleteAll()
        performSuspending(__db, false, true) { _connection ->
          __insertAdapterOfTeamLeaderboardEntity_1.insert(_connection, list)
        }
      }

    public override suspend fun upsert(entity: TeamLeaderboardEntity): Unit {
        // Yields the new row id, or -1 when OR IGNORE skipped the insert because of a conflict.
        val _insertedId: Long = performSuspending(__db, false, true) { _connection ->
          __insertAdapterOfTeamLeaderboardEntity.insertAndReturnId(_connection, entity)
        }
        // Row already exists: update only the remote data columns, keeping position and points.
        if (_insertedId == -1L) {
          // Example: id 5 is already stored with position 3. The insert returns -1, and this
          // update rewrites name, team, discipline and icon for id 5 while position 3 stays.
          val _remoteData = TeamLeaderboardEntityRemoteData(entity.id, entity.name, entity.team,
              entity.discipline, entity.iconUrl)
          performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfTeamLeaderboardEntityRemoteDataAsTeamLeaderboardEntity.handle(_connection,
                _remoteData)
          }
        }
      }

    public override suspend fun deleteAll(): Unit {
        performSuspending(__db, false, true) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM leaderboard_entry")
          try {
            _stmt.step()
          } finally {
            _stmt.close()
          }
        }
      }

    public companion object {
        /**
         * None of these statements use a type converter, so the list is empty.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

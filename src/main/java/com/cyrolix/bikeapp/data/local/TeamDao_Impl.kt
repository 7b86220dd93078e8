/*
 * Implements TeamDao on top of a RoomDatabase. The constructor stores the database and builds one
 * EntityInsertAdapter whose bind copies a Team into an INSERT OR REPLACE statement. Both suspend
 * methods run their work through performSuspending on that database: saveTeam hands the Team to
 * the adapter, and deleteAll prepares its DELETE itself and closes it in a finally block.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.Dao
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performSuspending
import com.cyrolix.bikeapp.data.model.Team

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@Dao
public abstract class TeamDao_Impl(
  __db: RoomDatabase,
) : TeamDao {
  public val __db: RoomDatabase

  public val __insertAdapterOfTeam: EntityInsertAdapter<Team>
  init {
    this.__db = __db
    this.__insertAdapterOfTeam = object : EntityInsertAdapter<Team>() {
      // INSERT OR REPLACE removes any existing row that conflicts on a unique or primary key
      // before inserting. Saving a team that conflicts with a stored row therefore overwrites it
      // instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `team` (`id`,`name`,`description`,`coverPhotoUrl`,`contactEmail`,`totalDistanceInM`,`totalRidesThisMonth`,`members`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery, from 1 for id to 8 for
      // members. Nullable fields bind NULL, so every placeholder is set on each insert.
      protected override fun bind(statement: SQLiteStatement, entity: Team) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDescription)
        }
        val _tmpCoverPhotoUrl: String? = entity.coverPhotoUrl
        if (_tmpCoverPhotoUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCoverPhotoUrl)
        }
        val _tmpContactEmail: String? = entity.contactEmail
        if (_tmpContactEmail == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContactEmail)
        }
        val _tmpTotalDistanceInM: Int? = entity.totalDistanceInM
        if (_tmpTotalDistanceInM == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpTotalDistanceInM.toLong())
        }
        val _tmpTotalRidesThisMonth: Int? = entity.totalRidesThisMonth
        if (_tmpTotalRidesThisMonth == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTotalRidesThisMonth.toLong())
        }
        val _tmp: String = teamUserListToJson(entity.members)
        statement.bindText(8, _tmp)
      }
    }
  }

  /**
   * The false and true arguments are performSuspending's read-only and in-transaction flags. The
   * insert therefore runs on a writable connection inside a transaction.
   */
  public override suspend fun saveTeam(team: Team): Unit = performSuspending(__db, false,
      true, object : Function1<SQLiteConnection, Unit> {
    public override fun invoke(_connection: SQLiteConnection) {
      __insertAdapterOfTeam.insert(_connection, team)
    }
  })

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM team"
    return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit>
        {
      public override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // The finally block closes the statement even when step throws.
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    })
  }

  public companion object
}

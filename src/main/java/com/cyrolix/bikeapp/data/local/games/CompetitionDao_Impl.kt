/*
 * Stores competitions, each as a single id column. replaceAll empties the table and then inserts
 * the whole list, with both steps inside one performSuspending call on the same connection.
 */
package com.cyrolix.bikeapp.data.local.games

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import coil3.util.IntPair

@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "ClassName")
public class `CompetitionDao_Impl`(
  __db: RoomDatabase,
) : CompetitionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCompetition: EntityInsertAdapter<Competition>
  init {
    this.__db = __db
    this.__insertAdapterOfCompetition = object : EntityInsertAdapter<Competition>() {
      // OR REPLACE means a list that repeats an id keeps a single row for it instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `competitions` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: Competition) {
        statement.bindText(1, entity.id)
      }
    }
  }

  // Clears the table first, then inserts the new competitions.
  public override suspend fun replaceAll(list: List<Competition>) {
    IntPair.performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM competitions")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      // Runs after the DELETE on the same connection, so only the given list remains; an empty
      // list leaves the table empty.
      __insertAdapterOfCompetition.insert(_connection, list)
    }
  }

  public companion object
}

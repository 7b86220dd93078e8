/*
 * Executes caller-supplied SQL that takes a header id, a time and any number of ids, bound in that
 * order. The SQL must hold exactly 2 + ids.size placeholders.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `TrackIdsUpdate`(
  public val sql: String,
  public val headerId: Int,
  public val time: Long,
  public val ids: List<Long>,
) : Function1<SQLiteConnection, Unit> {
  public override operator fun invoke(_connection: SQLiteConnection): Unit {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, headerId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, time)
      // The ids fill the remaining placeholders, starting at position 3.
      _argIndex = 3
      // For ids [5, 9] the values go to positions 3 and 4; an empty list binds nothing past
      // position 2.
      for (_item: Long in ids) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}

/*
 * Runs caller-supplied SQL once. It binds an Int and a Long to the first two placeholders, then
 * each number in param2 from the third placeholder on, steps once and closes the statement.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class TrackDaoImplLambda47(
  private val _sql: String,
  private val param0: Int,
  private val param1: Long,
  private val param2: List<Number>,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // _sql needs 2 + param2.size placeholders: three items fill slots 3 to 5. Each number passes
      // through toLong, so 2.7 binds as 2.
      _stmt.bindLong(_argIndex, param0.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, param1)
      // List items are bound from the third placeholder on.
      param2.forEachIndexed { _argIndex, _item ->
        _stmt.bindLong(_argIndex + 3, _item.toLong())
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}

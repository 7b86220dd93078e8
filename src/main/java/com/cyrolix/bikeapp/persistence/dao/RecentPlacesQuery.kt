/*
 * Reads saved places (placeType 0 or above), newest lastAccess first, capped at a count the caller
 * gives, and turns each row into a Place. The cap is bound into the single placeholder, the
 * columns are located by name, and rows are mapped one by one until the result runs out. The
 * statement is closed whether mapping succeeds or throws.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place

internal class RecentPlacesQuery(
  private val limit: Byte,
) : Function1<SQLiteConnection, List<Place>> {
  public override fun invoke(_connection: SQLiteConnection): List<Place> {
    // SQLite treats a negative LIMIT as no limit, and a limit of 0 returns an empty list. For
    // example, a limit of 5 with eight saved places yields the five most recently accessed.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * from places WHERE placeType >= 0 ORDER BY lastAccess DESC LIMIT ?")
    return try {
      var _argIndex: Int = 1
      // The Byte holds -128 to 127 and is widened to a long for binding.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLastAccess: Int = getColumnIndexOrThrow(_stmt, "lastAccess")
      val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
      val _columnIndexOfFirstLabel: Int = getColumnIndexOrThrow(_stmt, "firstLabel")
      val _columnIndexOfSecondLabel: Int = getColumnIndexOrThrow(_stmt, "secondLabel")
      val _columnIndexOfPlaceType: Int = getColumnIndexOrThrow(_stmt, "placeType")
      val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
      val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
      val _result: MutableList<Place> = mutableListOf()
      // Each step reads one row. Fewer matching places than the limit simply gives a shorter list.
      while (_stmt.step()) {
        val _item: Place
        val _tmpLocation: SimpleSerializableLocation
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpLastAccess: Long
        _tmpLastAccess = _stmt.getLong(_columnIndexOfLastAccess)
        val _tmpCustomName: String?
        if (_stmt.isNull(_columnIndexOfCustomName)) {
          _tmpCustomName = null
        } else {
          _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
        }
        val _tmpFirstLabel: String?
        if (_stmt.isNull(_columnIndexOfFirstLabel)) {
          _tmpFirstLabel = null
        } else {
          _tmpFirstLabel = _stmt.getText(_columnIndexOfFirstLabel)
        }
        val _tmpSecondLabel: String?
        if (_stmt.isNull(_columnIndexOfSecondLabel)) {
          _tmpSecondLabel = null
        } else {
          _tmpSecondLabel = _stmt.getText(_columnIndexOfSecondLabel)
        }
        val _tmpPlaceType: Int
        // The value is narrowed to Int. Every row here has 0 or above because of the WHERE clause.
        _tmpPlaceType = _stmt.getLong(_columnIndexOfPlaceType).toInt()
        val _tmpRegion: String?
        if (_stmt.isNull(_columnIndexOfRegion)) {
          _tmpRegion = null
        } else {
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
        }
        val _tmpCountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpLat: Double
        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
        val _tmpLon: Double
        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
        _tmpLocation = SimpleSerializableLocation(_tmpLat, _tmpLon)
        _item = Place(_tmpId, _tmpLastAccess, _tmpLocation, _tmpCustomName, _tmpFirstLabel, _tmpSecondLabel, _tmpPlaceType, _tmpRegion, _tmpCountry)
        _result.add(_item)
      }
      _result
    } finally {
      // The statement is released in finally, so it is closed on both success and failure.
      _stmt.close()
    }
  }
}

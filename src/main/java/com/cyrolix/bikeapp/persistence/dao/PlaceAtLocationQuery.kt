/*
 * Finds the most recently accessed history entry (placeType -1) stored at exactly the given
 * latitude and longitude, and returns it as a Place or null. Both coordinates are bound as doubles
 * to a fixed query, the ten place columns are located by name, and LIMIT 1 means at most one row
 * is read. The statement is closed on every outcome. Matching uses exact floating-point equality,
 * so a lookup for 48.1 does not find a stored 48.100000001.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place

internal class PlaceAtLocationQuery(
  private val lat: Double,
  private val lon: Double,
) : Function1<SQLiteConnection, Place?> {
  public override fun invoke(_connection: SQLiteConnection): Place? {
    // When several history rows share the same point, ordering by lastAccess descending with LIMIT
    // 1 picks the newest. For example, rows with lastAccess 100 and 250 yield the one with 250.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM places WHERE placeType = -1 AND lat = ? AND lon = ? ORDER BY lastAccess DESC LIMIT 1")
    return try {
      // Placeholder indices start at 1: lat fills the first ? and lon the second, in the order
      // they appear in the SQL.
      var _argIndex: Int = 1
      _stmt.bindDouble(_argIndex, lat)
      _argIndex = 2
      _stmt.bindDouble(_argIndex, lon)
      // If the table lacks any of these column names, the lookup throws here, before any row is
      // read.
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
      val _result: Place?
      if (_stmt.step()) {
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
        // The stored integer is narrowed to Int. A history row holds -1 here.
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
        // Latitude and longitude are kept in separate columns but rebuilt here into one location
        // object.
        _tmpLocation = SimpleSerializableLocation(_tmpLat, _tmpLon)
        _result = Place(_tmpId, _tmpLastAccess, _tmpLocation, _tmpCustomName, _tmpFirstLabel, _tmpSecondLabel, _tmpPlaceType, _tmpRegion, _tmpCountry)
      } else {
        _result = null
      }
      _result
    } finally {
      // Closing in finally releases the statement even when binding or mapping throws.
      _stmt.close()
    }
  }
}

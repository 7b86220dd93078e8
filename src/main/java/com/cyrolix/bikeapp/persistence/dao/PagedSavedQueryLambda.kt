/*
 * Runs a query supplied by the caller on one connection and turns every result row into a Place,
 * for the paging source that asks for one page at a time. The SQL text and its parameter binding
 * both come from the RoomRawQuery, so the only thing this class relies on is that the result
 * carries the ten place columns. Column positions are looked up once by name, then each row is
 * read by position. Nullable text columns become null, lat and lon are folded into one
 * SimpleSerializableLocation, and the statement is closed whether reading ends normally or fails.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class PagedSavedQueryLambda(
  private val query: RoomRawQuery,
) : Function1<SQLiteConnection, List<Place>> {
  public override fun invoke(_connection: SQLiteConnection): List<Place> {
    // The binding function fills the statement's placeholders, so it has to run after prepare and
    // before the first step.
    val _stmt: SQLiteStatement = _connection.prepare(query.sql)
    query.bindingFunction.invoke(_stmt)
    return try {
      // Looking columns up by name keeps the mapping right even if the query selects them in
      // another order. A result that lacks any of the ten names fails here, before any row is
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
      val _result: MutableList<Place> = mutableListOf()
      // Each step advances one row. An empty result gives an empty list, never null.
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
        // The value is read as a 64-bit integer and narrowed to Int. The DAO's queries use -1 for
        // history rows and 0 or above for saved places.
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
      // This runs on success and on any exception thrown while mapping, so the prepared statement
      // is released either way.
      _stmt.close()
    }
  }
}

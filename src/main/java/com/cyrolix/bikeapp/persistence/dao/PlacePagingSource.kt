/*
 * Pages through stored Place rows for the Paging library by extending Room's limit/offset paging
 * source over a raw query and a set of tables. The base class builds each page's limited query and
 * hands it to convertRows, which runs it on a database connection and turns every row into a
 * Place. getRefreshKey decides where to restart loading after the data is invalidated, centring
 * the first reload on the last position the user viewed.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place

/**
 * The table names go to the base class, which watches them so that writes to those tables
 * invalidate this source and trigger a reload.
 */
internal class PlacePagingSource(
  sourceQuery: RoomRawQuery,
  private val dao: PlaceDao_Impl,
  db: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<Place>(sourceQuery, db, *tables) {

  public override fun getRefreshKey(state: PagingState<Int, Place>): Int? {
    val anchorPosition: Int? = state.anchorPosition
    return if (anchorPosition == null) {
      null
    } else {
      // Starts the reload half an initial page before the anchor so the anchored item sits
      // mid-page; for example, anchor 50 with initialLoadSize 30 gives 35, while anchor 10 gives
      // -5, clamped to 0.
      maxOf(0, anchorPosition - state.config.initialLoadSize / 2)
    }
  }

  // Reads one page of places; the limit/offset query is built by the paging base class.
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Place> = performSuspending(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Binds the query's arguments, including the page limit and offset, before the first step;
    // stepping without this would run unbound parameters.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      // Name lookups throw if the query does not select a column, so a mismatched query fails
      // before any row is read.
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
      val _result: MutableList<Place> = mutableListOf<Place>()
      // Each step advances one row and returns false at the end, so a page past the last row
      // yields an empty list.
      while (_stmt.step()) {
        val _item: Place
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
        // The place type is read as a 64-bit integer and narrowed to Int.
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
        val _tmpLocation: SimpleSerializableLocation
        val _tmpLat: Double
        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
        val _tmpLon: Double
        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
        // The separate lat and lon columns are combined into a single location value for the
        // Place.
        _tmpLocation = SimpleSerializableLocation(_tmpLat, _tmpLon)
        _item = Place(_tmpId, _tmpLastAccess, _tmpLocation, _tmpCustomName, _tmpFirstLabel, _tmpSecondLabel,
            _tmpPlaceType, _tmpRegion, _tmpCountry)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }
}

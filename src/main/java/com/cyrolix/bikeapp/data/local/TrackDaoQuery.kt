/*
 * Runs ride queries over header rows with status 1 in a half-open start-time range, regardless of
 * bike type, and also holds a place access update and a color keyframe setup. The query classes
 * keep their arguments as properties. When invoked with a connection, they prepare SQL, bind
 * values by position starting at 1, step through the rows and close the statement in finally.
 * Every header query uses the same range filter, so the sum, the distinct bike types, the
 * coordinate strings and the per-ride stats all describe one set of rides.
 */
package com.cyrolix.bikeapp.data.local

import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.graphics.Color
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `TotalDistanceQuery`(
  public val dateRangeStartMs: Long,
  public val dateRangeEndMs: Long,
) : Function1<SQLiteConnection, Int?> {
  /**
   * Returns the summed distance as Int, or null when no ride matches, since SQL SUM over zero rows
   * is NULL. A fractional sum is truncated, so 10.7 becomes 10.
   */
  public override operator fun invoke(_connection: SQLiteConnection): Int? {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT SUM(distance) FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateRangeStartMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateRangeEndMs)
      val _result: Int?
      if (_stmt.step()) {
        if (_stmt.isNull(0)) {
          _result = null
        } else {
          _result = _stmt.getLong(0).toInt()
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `BikeTypesQuery`(
  public val dateRangeStartMs: Long,
  public val dateRangeEndMs: Long,
) : Function1<SQLiteConnection, List<ModeOfTransport>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<ModeOfTransport> {
    // DISTINCT collapses rides with the same stored bike type text into one row; the order of the
    // types is left to SQLite.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT DISTINCT bikeType FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateRangeStartMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateRangeEndMs)
      val _result: MutableList<ModeOfTransport> = mutableListOf()
      while (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        // A NULL column is passed through as null. If the converter cannot produce a type, the
        // throw below aborts the whole list, and the finally block still closes the statement.
        val _item: ModeOfTransport? = TrackTypeConverters.restoreBikeType(_tmp)
        if (_item == null) {
          throw IllegalStateException("Expected NON-NULL 'com.cyrolix.bikeapp.core.`data`.enums.ModeOfTransport', but it was NULL.")
        }
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `LineStringCoordinatesQuery`(
  public val dateRangeStartMs: Long,
  public val dateRangeEndMs: Long,
) : Function1<SQLiteConnection, List<String>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<String> {
    // Yields one string per geojson row joined to a matching header; headers with no geojson row
    // contribute nothing.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateRangeStartMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateRangeEndMs)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `RidePeriodStatsQuery`(
  public val dateRangeStartMs: Long,
  public val dateRangeEndMs: Long,
) : Function1<SQLiteConnection, List<RidePeriodStatsData>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<RidePeriodStatsData> {
    // The getters below read positions 0 to 6 in this SELECT list.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateRangeStartMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateRangeEndMs)
      val _result: MutableList<RidePeriodStatsData> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long = _stmt.getLong(0)
        val _tmpDistance: Double = _stmt.getDouble(1)
        val _tmpDuration: Long = _stmt.getLong(2)
        val _tmpMaxSpeed: Double = _stmt.getDouble(3)
        val _tmpElevationGain: Int = _stmt.getLong(4).toInt()
        val _tmpStartTimestamp: Long = _stmt.getLong(5)
        val _tmp: String?
        if (_stmt.isNull(6)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(6)
        }
        // Null gamePoints text is passed to the converter as is.
        val _tmpGamePoints = TrackTypeConverters.restoreGamePointList(_tmp)
        _result.add(RidePeriodStatsData(_tmpId, _tmpDistance, _tmpDuration, _tmpMaxSpeed, _tmpElevationGain, _tmpStartTimestamp, _tmpGamePoints))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `PlaceLastAccessUpdate`(
  public val accessUpdateTime: Long,
  public val placeIdToInc: Long,
) : Function1<SQLiteConnection, Unit> {
  /**
   * Sets lastAccess for one place; an id with no matching row changes nothing and raises no error.
   */
  public override operator fun invoke(_connection: SQLiteConnection): Unit {
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE places SET lastAccess = ? WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, accessUpdateTime)
      _argIndex = 2
      _stmt.bindLong(_argIndex, placeIdToInc)
      // A single step executes the UPDATE, which returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `ColorKeyframesConfig`(
  public val startPercent: Color,
  public val muddyPercent: Color,
) : Function1<KeyframesSpecConfig<Color>, Unit> {
  // Holds the first color, switches linearly to the second and holds it until the end.
  public override operator fun invoke(config: KeyframesSpecConfig<Color>): Unit {
    // Times are milliseconds within a 3200 ms animation. The value reaches startPercent at 850 and
    // stays there until 1850. It then moves to muddyPercent over the 350 ms up to 2200 and holds
    // that color for the final 1000 ms.
    with(config) {
      durationMillis = 3200
      startPercent at 850 using LinearEasing
      startPercent at 1850
      muddyPercent at 2200 using LinearEasing
      muddyPercent at 3200
    }
  }
}

/*
 * Reads per-bike-type ride figures from header rows with status 1 whose start time lies in a
 * half-open range, and updates a color state on focus changes. Each query class binds the range
 * start, the range end and the bike type converted to text through TrackTypeConverters, then steps
 * the statement and closes it in a finally block. The three queries share one filter, so the sum,
 * the per-ride rows and the joined coordinate strings cover the same set of rides.
 */
package com.cyrolix.bikeapp.data.local

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData

/**
 * The range is start-inclusive and end-exclusive: with start 1000 and end 2000, a ride starting at
 * 1000 counts and one starting at 2000 falls into the next range.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `BikeTypeDistanceSumQuery`(
  public val dateRangeStartMs: Long,
  public val dateRangeEndMs: Long,
  public val bikeType: ModeOfTransport,
) : Function1<SQLiteConnection, Int?> {
  public override operator fun invoke(_connection: SQLiteConnection): Int? {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT SUM(distance) FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ? AND bikeType = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateRangeStartMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateRangeEndMs)
      _argIndex = 3
      // If the converter returns null, NULL is bound, and bikeType = NULL is never true in SQL, so
      // the sum comes back null.
      val _tmp: String? = TrackTypeConverters.saveBikeType(bikeType)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      val _result: Int?
      if (_stmt.step()) {
        // SQLite's SUM is NULL when no row matches, which becomes a null result rather than 0.
        if (_stmt.isNull(0)) {
          _result = null
        } else {
          // Reading the sum as a long drops any fraction, and toInt keeps only the low 32 bits; a
          // sum of 1234.9 becomes 1234.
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
class `BikeTypeRidePeriodStatsQuery`(
  public val dateRangeStartMs: Long,
  public val dateRangeEndMs: Long,
  public val bikeType: ModeOfTransport,
) : Function1<SQLiteConnection, List<RidePeriodStatsData>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<RidePeriodStatsData> {
    // The getters below read columns 0 to 6 by position in this SELECT list, so reordering it
    // means updating each index.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ? AND bikeType = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateRangeStartMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateRangeEndMs)
      _argIndex = 3
      val _tmp: String? = TrackTypeConverters.saveBikeType(bikeType)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      val _result: MutableList<RidePeriodStatsData> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long = _stmt.getLong(0)
        val _tmpDistance: Double = _stmt.getDouble(1)
        val _tmpDuration: Long = _stmt.getLong(2)
        val _tmpMaxSpeed: Double = _stmt.getDouble(3)
        // Elevation gain is read as a long and narrowed to Int.
        val _tmpElevationGain: Int = _stmt.getLong(4).toInt()
        val _tmpStartTimestamp: Long = _stmt.getLong(5)
        val _tmpGamePointsText: String?
        if (_stmt.isNull(6)) {
          _tmpGamePointsText = null
        } else {
          _tmpGamePointsText = _stmt.getText(6)
        }
        // A null gamePoints column is handed to the converter unchanged; the converter decides
        // what null becomes.
        val _tmpGamePoints = TrackTypeConverters.restoreGamePointList(_tmpGamePointsText)
        _result.add(RidePeriodStatsData(_tmpId, _tmpDistance, _tmpDuration, _tmpMaxSpeed, _tmpElevationGain, _tmpStartTimestamp, _tmpGamePoints))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `BikeTypeLineStringCoordinatesQuery`(
  public val dateRangeStartMs: Long,
  public val dateRangeEndMs: Long,
  public val bikeType: ModeOfTransport,
) : Function1<SQLiteConnection, List<String>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<String> {
    // The inner join returns one string per geojson row of each matching header. A ride with no
    // geojson row adds nothing, and one with several rows adds several strings.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ? AND bikeType = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateRangeStartMs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateRangeEndMs)
      _argIndex = 3
      val _tmp: String? = TrackTypeConverters.saveBikeType(bikeType)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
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

/**
 * Holds two colors and a shared state. Each invocation overwrites state.value, so readers of that
 * state see the color for the most recent focus change.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `FocusColorUpdater`(
  public val fromColor: Color,
  public val toColor: Color,
  public val state: MutableState<Color>,
) : Function1<FocusState, Unit> {
  // Shows the first color while focused and the second otherwise.
  public override operator fun invoke(focusState: FocusState): Unit {
    state.value = if (focusState.isFocused) fromColor else toColor
  }
}

/*
 * Reads ride aggregates like the unfiltered ride queries, restricted to rides with status 1,
 * startTimestamp in [param0, param1) and a matching bikeType. _id picks the query: 0 sums
 * distance, 1 builds per-ride stats, and any other value lists joined geojson line strings. Every
 * branch converts param2 to text with saveBikeType and binds it as the third value. The Any?
 * result must be cast by the caller according to _id.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.history.pojo.GamePoint
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData

// _id selects which of the queries this instance runs.
class TrackDaoImplLambda8(
  private val param0: Long,
  private val param1: Long,
  private val param2: ModeOfTransport?,
  private val _id: Int,
) : (SQLiteConnection) -> Any? {
  /**
   * Each branch owns its statement and closes it in finally, so one failing branch leaves no
   * statement open.
   */
  override fun invoke(connection: SQLiteConnection): Any? {
    when (_id) {
      0 -> {
        // SUM returns a single row, holding NULL when nothing matches, so the result is null
        // rather than 0.
        val _stmt: SQLiteStatement = connection.prepare("SELECT SUM(distance) FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ? AND bikeType = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
          _argIndex = 3
          // When the converter returns null, NULL is bound. In SQL "bikeType = NULL" is never
          // true, so no ride matches: the sum is null and the lists are empty.
          val _tmpParam: String? = TrackTypeConverters.saveBikeType(param2)
          if (_tmpParam == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmpParam)
          }
          val _result: Int?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              // The sum is read as Long and narrowed to Int.
              _tmp = _stmt.getLong(0).toInt()
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      1 -> {
        val _stmt: SQLiteStatement = connection.prepare("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ? AND bikeType = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
          _argIndex = 3
          // The same conversion and NULL handling repeat here so that the bikeType filter behaves
          // the same in every branch.
          val _tmpParam: String? = TrackTypeConverters.saveBikeType(param2)
          if (_tmpParam == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmpParam)
          }
          val _result: MutableList<RidePeriodStatsData?> = mutableListOf<RidePeriodStatsData?>()
          while (_stmt.step()) {
            // The element type is nullable, but each row adds a newly built object.
            val _item: RidePeriodStatsData?
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpDistance: Double
            _tmpDistance = _stmt.getDouble(1)
            val _tmpDuration: Long
            _tmpDuration = _stmt.getLong(2)
            val _tmpMaxSpeed: Double
            _tmpMaxSpeed = _stmt.getDouble(3)
            val _tmpElevationGain: Int
            _tmpElevationGain = _stmt.getLong(4).toInt()
            val _tmpStartTimestamp: Long
            _tmpStartTimestamp = _stmt.getLong(5)
            val _tmpGamePoints: List<GamePoint>
            val _tmp: String?
            if (_stmt.isNull(6)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(6)
            }
            // A NULL gamePoints column is passed to the converter as null, which must still yield
            // a list.
            _tmpGamePoints = TrackTypeConverters.restoreGamePointList(_tmp)
            _item = RidePeriodStatsData(_tmpId,_tmpDistance,_tmpDuration,_tmpMaxSpeed,_tmpElevationGain,_tmpStartTimestamp,_tmpGamePoints)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // Any _id other than 0 or 1 runs this join and returns one line string per matching
        // geojson row.
        val _stmt: SQLiteStatement = connection.prepare("SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ? AND bikeType = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
          _argIndex = 3
          val _tmpParam: String? = TrackTypeConverters.saveBikeType(param2)
          if (_tmpParam == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmpParam)
          }
          val _result: MutableList<String> = mutableListOf<String>()
          while (_stmt.step()) {
            val _item: String
            // The text is read without an isNull check, so the column is treated as non-null.
            _item = _stmt.getText(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}

/*
 * Reads ride aggregates for rides whose header has status 1 and whose startTimestamp lies in the
 * half-open range [param0, param1). The constructor-only value _id picks the query. Case 0 sums
 * distance, 1 lists distinct bikeTypes, 2 lists joined geojson line strings and 3 builds per-ride
 * stats. Any other _id runs an UPDATE on places with the same two values. The return type is Any?,
 * so the caller must cast according to the _id it passed.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.history.pojo.GamePoint
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData

// _id selects which of the queries this instance runs.
class TrackDaoImplLambda2(
  private val param0: Long,
  private val param1: Long,
  private val _id: Int,
) : (SQLiteConnection) -> Any? {
  /**
   * Each branch prepares its own statement, binds param0 then param1, reads its rows and closes
   * the statement in finally.
   */
  override fun invoke(connection: SQLiteConnection): Any? {
    when (_id) {
      0 -> {
        // SUM yields one row even when no ride matches, with NULL in that case, so the caller gets
        // null rather than 0. The sum is read with getLong and narrowed to Int. If the column
        // holds real values, the fraction is truncated: 15.7 becomes 15.
        val _stmt: SQLiteStatement = connection.prepare("SELECT SUM(distance) FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
          val _result: Int?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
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
        // DISTINCT lists each stored bikeType once, however many rides use it.
        val _stmt: SQLiteStatement = connection.prepare("SELECT DISTINCT bikeType FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
          val _result: MutableList<ModeOfTransport> = mutableListOf<ModeOfTransport>()
          while (_stmt.step()) {
            val _item: ModeOfTransport
            val _tmp: String?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(0)
            }
            // If the converter returns null for any row, this throws IllegalStateException and the
            // whole read fails rather than skipping that row.
            val _tmpBikeType: ModeOfTransport? = TrackTypeConverters.restoreBikeType(_tmp)
            if (_tmpBikeType == null) {
              throw IllegalStateException("Expected NON-NULL 'com.cyrolix.bikeapp.core.`data`.enums.ModeOfTransport', but it was NULL.")
            } else {
              _item = _tmpBikeType
            }
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      2 -> {
        // With the INNER JOIN, a header matched by several geojson rows contributes several
        // strings, and one with none contributes nothing.
        val _stmt: SQLiteStatement = connection.prepare("SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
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
      3 -> {
        val _stmt: SQLiteStatement = connection.prepare("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1 AND startTimestamp >= ? AND startTimestamp < ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
          // The list allows null elements, but every element added is a newly built object.
          val _result: MutableList<RidePeriodStatsData?> = mutableListOf<RidePeriodStatsData?>()
          while (_stmt.step()) {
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
            // elevationGain is stored as an integer and narrowed to Int.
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
            // A NULL gamePoints column reaches the converter as null, which must still return a
            // list.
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
        // This branch binds param0 as lastAccess and param1 as the place id. Any _id other than 0
        // to 3, for example 7, lands here.
        val _stmt: SQLiteStatement = connection.prepare("UPDATE places SET lastAccess = ? WHERE id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, param0)
          _argIndex = 2
          _stmt.bindLong(_argIndex, param1)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        // Unit is returned so the branch fits the Any? result; the UPDATE result itself is not
        // read.
        return Unit
      }
    }
  }
}

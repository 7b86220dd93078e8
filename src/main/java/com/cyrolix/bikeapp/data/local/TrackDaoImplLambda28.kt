/*
 * Loads every location row of one header whose quality is at or above a threshold, ordered by
 * timestamp, as TrackLocation objects. The query uses SELECT *, so column positions are looked up
 * by name once before the loop and reused for every row. Nullable columns are read through isNull
 * checks. The id is assigned after construction, and the statement is closed in finally.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.data.model.track.TrackLocation

/**
 * quality is an inclusive lower bound: 2 keeps rows with quality 2, 3 and higher.
 */
class TrackDaoImplLambda28(
  private val headerId: Long,
  private val quality: Int,
) : (SQLiteConnection) -> List<TrackLocation> {
  override fun invoke(connection: SQLiteConnection): List<TrackLocation> {
    // Ascending timestamp order yields the track in time order; rows with equal timestamps have no
    // defined order among themselves.
    val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM location WHERE headerId = ? AND quality >= ? ORDER BY timestamp ASC")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, headerId)
      _argIndex = 2
      // Integers bind as 64-bit values, so the Int threshold is widened to Long.
      _stmt.bindLong(_argIndex, quality.toLong())
      // Each lookup throws if its column is absent from the result, so a schema mismatch fails
      // before any row is read.
      val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
      val _columnIndexOfSegment: Int = getColumnIndexOrThrow(_stmt, "segment")
      val _columnIndexOfElevation: Int = getColumnIndexOrThrow(_stmt, "elevation")
      val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
      val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
      val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
      val _columnIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_stmt, "elevationAccuracy")
      val _columnIndexOfBearingAccuracy: Int = getColumnIndexOrThrow(_stmt, "bearingAccuracy")
      val _columnIndexOfSpeedAccuracy: Int = getColumnIndexOrThrow(_stmt, "speedAccuracy")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _result: MutableList<TrackLocation> = mutableListOf<TrackLocation>()
      while (_stmt.step()) {
        val _item: TrackLocation
        val _tmpHeaderId: Long
        _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpQuality: Int
        // quality and segment are narrowed from Long to Int.
        _tmpQuality = _stmt.getLong(_columnIndexOfQuality).toInt()
        val _tmpSegment: Int
        _tmpSegment = _stmt.getLong(_columnIndexOfSegment).toInt()
        val _tmpElevation: Int?
        if (_stmt.isNull(_columnIndexOfElevation)) {
          _tmpElevation = null
        } else {
          _tmpElevation = _stmt.getLong(_columnIndexOfElevation).toInt()
        }
        val _tmpSpeed: Float?
        if (_stmt.isNull(_columnIndexOfSpeed)) {
          _tmpSpeed = null
        } else {
          // REAL values are read as Double and narrowed to Float, which keeps about seven
          // significant digits.
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
        }
        val _tmpBearing: Float?
        if (_stmt.isNull(_columnIndexOfBearing)) {
          _tmpBearing = null
        } else {
          _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
        }
        val _tmpAccuracy: Float?
        if (_stmt.isNull(_columnIndexOfAccuracy)) {
          _tmpAccuracy = null
        } else {
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
        }
        val _tmpElevationAccuracy: Float?
        if (_stmt.isNull(_columnIndexOfElevationAccuracy)) {
          _tmpElevationAccuracy = null
        } else {
          _tmpElevationAccuracy = _stmt.getDouble(_columnIndexOfElevationAccuracy).toFloat()
        }
        val _tmpBearingAccuracy: Float?
        if (_stmt.isNull(_columnIndexOfBearingAccuracy)) {
          _tmpBearingAccuracy = null
        } else {
          _tmpBearingAccuracy = _stmt.getDouble(_columnIndexOfBearingAccuracy).toFloat()
        }
        val _tmpSpeedAccuracy: Float?
        if (_stmt.isNull(_columnIndexOfSpeedAccuracy)) {
          _tmpSpeedAccuracy = null
        } else {
          _tmpSpeedAccuracy = _stmt.getDouble(_columnIndexOfSpeedAccuracy).toFloat()
        }
        // The constructor receives every field except id.
        _item = TrackLocation(_tmpHeaderId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpQuality,_tmpSegment,_tmpElevation,_tmpSpeed,_tmpBearing,_tmpAccuracy,_tmpElevationAccuracy,_tmpBearingAccuracy,_tmpSpeedAccuracy)
        // id is not a constructor argument, so it is set on the new object before it is added.
        _item.id = _stmt.getLong(_columnIndexOfId)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

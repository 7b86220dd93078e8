/*
 * Loads the stored locations of one header whose quality is at least a given minimum, oldest
 * timestamp first, and maps each row to a TrackLocation. Because the SQL selects every column,
 * column positions are looked up by name once before the loop and reused for every row. Nullable
 * columns become null fields. The real columns for speed, bearing and the accuracies are narrowed
 * to Float.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.cyrolix.bikeapp.data.model.track.TrackLocation

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `TrackLocationQuery`(
  public val headerId: Long,
  public val minQuality: Byte,
) : Function1<SQLiteConnection, List<TrackLocation>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<TrackLocation> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM location WHERE headerId = ? AND quality >= ? ORDER BY timestamp ASC")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, headerId)
      _argIndex = 2
      // The quality comparison is inclusive: with minQuality 2, rows of quality 2 and above are
      // returned.
      _stmt.bindLong(_argIndex, minQuality.toLong())
      // getColumnIndexOrThrow throws if a name is absent from the result. Renaming a table column
      // without updating these lookups therefore fails here, before any row is read.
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
      val _result: MutableList<TrackLocation> = mutableListOf()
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
        // Quality and segment are read as long and narrowed to Int.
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
          // Doubles are narrowed to Float, so these values keep about 7 significant digits.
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
        // The argument order must match the TrackLocation constructor; id is not among these
        // arguments.
        _item = TrackLocation(_tmpHeaderId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpQuality,_tmpSegment,_tmpElevation,_tmpSpeed,_tmpBearing,_tmpAccuracy,_tmpElevationAccuracy,_tmpBearingAccuracy,_tmpSpeedAccuracy)
        // id is set after construction, as a mutable property, from its own column.
        _item.id = _stmt.getLong(_columnIndexOfId)
        _result.add(_item)
      }
      // The list is empty when the header has no location at or above the quality threshold.
      return _result
    } finally {
      _stmt.close()
    }
  }
}

/*
 * Finds the headerIds of other fingerprint rows where each compared value lies strictly inside a
 * range supplied by the caller: distance, origin, destination and eight sample points, each point
 * with a latitude and a longitude range. The instance is a function of a SQLiteConnection.
 * Invoking it prepares one SELECT and binds all 43 values in placeholder order. It then steps
 * through the rows, collects column 0 as Long and closes the statement in a finally block.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Each Min/Max pair is an exclusive range, so a value equal to either bound is rejected. For
 * example, distanceMin 9.5 and distanceMax 10.5 match a distance of 10.0 but not 10.5. If a Min is
 * greater than or equal to its Max, no row can pass, and the result is an empty list.
 */
class TrackDaoImplLambda18(
  private val headerId: Long,
  private val distanceMin: Double,
  private val distanceMax: Double,
  private val originLatMin: Double,
  private val originLatMax: Double,
  private val originLonMin: Double,
  private val originLonMax: Double,
  private val destinationLatMin: Double,
  private val destinationLatMax: Double,
  private val destinationLonMin: Double,
  private val destinationLonMax: Double,
  private val sample01LatMin: Double,
  private val sample01LatMax: Double,
  private val sample01LonMin: Double,
  private val sample01LonMax: Double,
  private val sample02LatMin: Double,
  private val sample02LatMax: Double,
  private val sample02LonMin: Double,
  private val sample02LonMax: Double,
  private val sample03LatMin: Double,
  private val sample03LatMax: Double,
  private val sample03LonMin: Double,
  private val sample03LonMax: Double,
  private val sample04LatMin: Double,
  private val sample04LatMax: Double,
  private val sample04LonMin: Double,
  private val sample04LonMax: Double,
  private val sample05LatMin: Double,
  private val sample05LatMax: Double,
  private val sample05LonMin: Double,
  private val sample05LonMax: Double,
  private val sample06LatMin: Double,
  private val sample06LatMax: Double,
  private val sample06LonMin: Double,
  private val sample06LonMax: Double,
  private val sample07LatMin: Double,
  private val sample07LatMax: Double,
  private val sample07LonMin: Double,
  private val sample07LonMax: Double,
  private val sample08LatMin: Double,
  private val sample08LatMax: Double,
  private val sample08LonMin: Double,
  private val sample08LonMax: Double,
) : (SQLiteConnection) -> List<Long> {
  override fun invoke(connection: SQLiteConnection): List<Long> {
    // The WHERE clause has 43 placeholders. Its order (headerId, distance, origin, destination,
    // then sample01 to sample08) must match the bind order below exactly. Reordering either side
    // silently compares columns against the wrong bounds.
    val _stmt: SQLiteStatement = connection.prepare("SELECT headerId FROM fingerprint WHERE headerId != ? AND distance > ? AND distance < ?  AND origin_lat > ? AND origin_lat < ? AND origin_lon > ? AND origin_lon < ? AND destination_lat > ? AND destination_lat < ? AND destination_lon > ? AND destination_lon < ? AND sample01_lat > ? AND sample01_lat < ? AND sample01_lon > ? AND sample01_lon < ? AND sample02_lat > ? AND sample02_lat < ? AND sample02_lon > ? AND sample02_lon < ? AND sample03_lat > ? AND sample03_lat < ? AND sample03_lon > ? AND sample03_lon < ? AND sample04_lat > ? AND sample04_lat < ? AND sample04_lon > ? AND sample04_lon < ? AND sample05_lat > ? AND sample05_lat < ? AND sample05_lon > ? AND sample05_lon < ? AND sample06_lat > ? AND sample06_lat < ? AND sample06_lon > ? AND sample06_lon < ? AND sample07_lat > ? AND sample07_lat < ? AND sample07_lon > ? AND sample07_lon < ? AND sample08_lat > ? AND sample08_lat < ? AND sample08_lon > ? AND sample08_lon < ?")
    try {
      var _argIndex: Int = 1
      // Slot 1 feeds "headerId != ?", which keeps the caller's own track out of the matches.
      _stmt.bindLong(_argIndex, headerId)
      _argIndex = 2
      _stmt.bindDouble(_argIndex, distanceMin)
      _argIndex = 3
      _stmt.bindDouble(_argIndex, distanceMax)
      _argIndex = 4
      // Origin and destination each take four consecutive slots in the order LatMin, LatMax,
      // LonMin, LonMax: origin uses 4 to 7 and destination uses 8 to 11.
      _stmt.bindDouble(_argIndex, originLatMin)
      _argIndex = 5
      _stmt.bindDouble(_argIndex, originLatMax)
      _argIndex = 6
      _stmt.bindDouble(_argIndex, originLonMin)
      _argIndex = 7
      _stmt.bindDouble(_argIndex, originLonMax)
      _argIndex = 8
      _stmt.bindDouble(_argIndex, destinationLatMin)
      _argIndex = 9
      _stmt.bindDouble(_argIndex, destinationLatMax)
      _argIndex = 10
      _stmt.bindDouble(_argIndex, destinationLonMin)
      _argIndex = 11
      _stmt.bindDouble(_argIndex, destinationLonMax)
      _argIndex = 12
      // Sample groups continue the same four-slot pattern. sampleNN starts at slot 12 + 4 × (NN −
      // 1), so sample05 starts at 28 and sample08 fills 40 to 43.
      _stmt.bindDouble(_argIndex, sample01LatMin)
      _argIndex = 13
      _stmt.bindDouble(_argIndex, sample01LatMax)
      _argIndex = 14
      _stmt.bindDouble(_argIndex, sample01LonMin)
      _argIndex = 15
      _stmt.bindDouble(_argIndex, sample01LonMax)
      _argIndex = 16
      _stmt.bindDouble(_argIndex, sample02LatMin)
      _argIndex = 17
      _stmt.bindDouble(_argIndex, sample02LatMax)
      _argIndex = 18
      _stmt.bindDouble(_argIndex, sample02LonMin)
      _argIndex = 19
      _stmt.bindDouble(_argIndex, sample02LonMax)
      _argIndex = 20
      _stmt.bindDouble(_argIndex, sample03LatMin)
      _argIndex = 21
      _stmt.bindDouble(_argIndex, sample03LatMax)
      _argIndex = 22
      _stmt.bindDouble(_argIndex, sample03LonMin)
      _argIndex = 23
      _stmt.bindDouble(_argIndex, sample03LonMax)
      _argIndex = 24
      _stmt.bindDouble(_argIndex, sample04LatMin)
      _argIndex = 25
      _stmt.bindDouble(_argIndex, sample04LatMax)
      _argIndex = 26
      _stmt.bindDouble(_argIndex, sample04LonMin)
      _argIndex = 27
      _stmt.bindDouble(_argIndex, sample04LonMax)
      _argIndex = 28
      _stmt.bindDouble(_argIndex, sample05LatMin)
      _argIndex = 29
      _stmt.bindDouble(_argIndex, sample05LatMax)
      _argIndex = 30
      _stmt.bindDouble(_argIndex, sample05LonMin)
      _argIndex = 31
      _stmt.bindDouble(_argIndex, sample05LonMax)
      _argIndex = 32
      _stmt.bindDouble(_argIndex, sample06LatMin)
      _argIndex = 33
      _stmt.bindDouble(_argIndex, sample06LatMax)
      _argIndex = 34
      _stmt.bindDouble(_argIndex, sample06LonMin)
      _argIndex = 35
      _stmt.bindDouble(_argIndex, sample06LonMax)
      _argIndex = 36
      _stmt.bindDouble(_argIndex, sample07LatMin)
      _argIndex = 37
      _stmt.bindDouble(_argIndex, sample07LatMax)
      _argIndex = 38
      _stmt.bindDouble(_argIndex, sample07LonMin)
      _argIndex = 39
      _stmt.bindDouble(_argIndex, sample07LonMax)
      _argIndex = 40
      _stmt.bindDouble(_argIndex, sample08LatMin)
      _argIndex = 41
      _stmt.bindDouble(_argIndex, sample08LatMax)
      _argIndex = 42
      _stmt.bindDouble(_argIndex, sample08LonMin)
      _argIndex = 43
      _stmt.bindDouble(_argIndex, sample08LonMax)
      // Rows are appended in the order SQLite returns them, since the query has no ORDER BY.
      val _result: MutableList<Long> = mutableListOf<Long>()
      while (_stmt.step()) {
        val _item: Long
        // Column 0 is the only selected column, headerId.
        _item = _stmt.getLong(0)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when a bind or step throws.
      _stmt.close()
    }
  }
}

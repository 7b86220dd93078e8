/*
 * Looks up the header ids of fingerprint rows whose distance, origin, destination and eight sample
 * coordinates all fall strictly inside caller-supplied bounds, skipping the row for one given
 * header. The class carries the 43 bound values as constructor properties. Invoking it with an
 * open connection prepares the statement, binds those values in placeholder order, reads one id
 * per row and closes the statement. Each range is open on both ends, so a column equal to its min
 * or max does not match, and a min at or above its max matches nothing.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Holds one query's parameters; the property order mirrors the placeholder order in the SQL, and
 * the binding code depends on that match.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `FingerprintHeaderIdsQuery`(
  public val headerId: Long,
  public val minDistance: Double,
  public val maxDistance: Double,
  public val minOriginLat: Double,
  public val maxOriginLat: Double,
  public val minOriginLon: Double,
  public val maxOriginLon: Double,
  public val minDestinationLat: Double,
  public val maxDestinationLat: Double,
  public val minDestinationLon: Double,
  public val maxDestinationLon: Double,
  public val minSample01Lat: Double,
  public val maxSample01Lat: Double,
  public val minSample01Lon: Double,
  public val maxSample01Lon: Double,
  public val minSample02Lat: Double,
  public val maxSample02Lat: Double,
  public val minSample02Lon: Double,
  public val maxSample02Lon: Double,
  public val minSample03Lat: Double,
  public val maxSample03Lat: Double,
  public val minSample03Lon: Double,
  public val maxSample03Lon: Double,
  public val minSample04Lat: Double,
  public val maxSample04Lat: Double,
  public val minSample04Lon: Double,
  public val maxSample04Lon: Double,
  public val minSample05Lat: Double,
  public val maxSample05Lat: Double,
  public val minSample05Lon: Double,
  public val maxSample05Lon: Double,
  public val minSample06Lat: Double,
  public val maxSample06Lat: Double,
  public val minSample06Lon: Double,
  public val maxSample06Lon: Double,
  public val minSample07Lat: Double,
  public val maxSample07Lat: Double,
  public val minSample07Lon: Double,
  public val maxSample07Lon: Double,
  public val minSample08Lat: Double,
  public val maxSample08Lat: Double,
  public val minSample08Lon: Double,
  public val maxSample08Lon: Double,
) : Function1<SQLiteConnection, List<Long>> {
  // Runs the query on the given connection and returns the matching ids in whatever order SQLite
  // yields them. The SQL has no ORDER BY or DISTINCT, so an id appears once per matching
  // fingerprint row and may repeat.
  public override operator fun invoke(_connection: SQLiteConnection): List<Long> {
    // Placeholder 1 excludes a header, then each range uses two placeholders, lower before upper.
    // A new bounded column must add its pair to both this text and the binding sequence at the
    // same positions.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT headerId FROM fingerprint WHERE headerId != ? AND distance > ? AND distance < ?  AND origin_lat > ? AND origin_lat < ? AND origin_lon > ? AND origin_lon < ? AND destination_lat > ? AND destination_lat < ? AND destination_lon > ? AND destination_lon < ? AND sample01_lat > ? AND sample01_lat < ? AND sample01_lon > ? AND sample01_lon < ? AND sample02_lat > ? AND sample02_lat < ? AND sample02_lon > ? AND sample02_lon < ? AND sample03_lat > ? AND sample03_lat < ? AND sample03_lon > ? AND sample03_lon < ? AND sample04_lat > ? AND sample04_lat < ? AND sample04_lon > ? AND sample04_lon < ? AND sample05_lat > ? AND sample05_lat < ? AND sample05_lon > ? AND sample05_lon < ? AND sample06_lat > ? AND sample06_lat < ? AND sample06_lon > ? AND sample06_lon < ? AND sample07_lat > ? AND sample07_lat < ? AND sample07_lon > ? AND sample07_lon < ? AND sample08_lat > ? AND sample08_lat < ? AND sample08_lon > ? AND sample08_lon < ?")
    try {
      var _argIndex: Int = 1
      // Position 1 is the only integer argument; a header equal to it is never returned, even if
      // its values fit every range.
      _stmt.bindLong(_argIndex, headerId)
      _argIndex = 2
      // Positions 2 and 3 bound the distance; for example min 4.5 and max 5.5 accept 5.0 but
      // reject 5.5.
      _stmt.bindDouble(_argIndex, minDistance)
      _argIndex = 3
      _stmt.bindDouble(_argIndex, maxDistance)
      _argIndex = 4
      // From here each column takes a lat pair then a lon pair: origin fills 4 to 7 and
      // destination 8 to 11. Sample N fills 12 + 4(N-1) to 15 + 4(N-1), so sample 08 ends at 43.
      _stmt.bindDouble(_argIndex, minOriginLat)
      _argIndex = 5
      _stmt.bindDouble(_argIndex, maxOriginLat)
      _argIndex = 6
      _stmt.bindDouble(_argIndex, minOriginLon)
      _argIndex = 7
      _stmt.bindDouble(_argIndex, maxOriginLon)
      _argIndex = 8
      _stmt.bindDouble(_argIndex, minDestinationLat)
      _argIndex = 9
      _stmt.bindDouble(_argIndex, maxDestinationLat)
      _argIndex = 10
      _stmt.bindDouble(_argIndex, minDestinationLon)
      _argIndex = 11
      _stmt.bindDouble(_argIndex, maxDestinationLon)
      _argIndex = 12
      _stmt.bindDouble(_argIndex, minSample01Lat)
      _argIndex = 13
      _stmt.bindDouble(_argIndex, maxSample01Lat)
      _argIndex = 14
      _stmt.bindDouble(_argIndex, minSample01Lon)
      _argIndex = 15
      _stmt.bindDouble(_argIndex, maxSample01Lon)
      _argIndex = 16
      _stmt.bindDouble(_argIndex, minSample02Lat)
      _argIndex = 17
      _stmt.bindDouble(_argIndex, maxSample02Lat)
      _argIndex = 18
      _stmt.bindDouble(_argIndex, minSample02Lon)
      _argIndex = 19
      _stmt.bindDouble(_argIndex, maxSample02Lon)
      _argIndex = 20
      _stmt.bindDouble(_argIndex, minSample03Lat)
      _argIndex = 21
      _stmt.bindDouble(_argIndex, maxSample03Lat)
      _argIndex = 22
      _stmt.bindDouble(_argIndex, minSample03Lon)
      _argIndex = 23
      _stmt.bindDouble(_argIndex, maxSample03Lon)
      _argIndex = 24
      _stmt.bindDouble(_argIndex, minSample04Lat)
      _argIndex = 25
      _stmt.bindDouble(_argIndex, maxSample04Lat)
      _argIndex = 26
      _stmt.bindDouble(_argIndex, minSample04Lon)
      _argIndex = 27
      _stmt.bindDouble(_argIndex, maxSample04Lon)
      _argIndex = 28
      _stmt.bindDouble(_argIndex, minSample05Lat)
      _argIndex = 29
      _stmt.bindDouble(_argIndex, maxSample05Lat)
      _argIndex = 30
      _stmt.bindDouble(_argIndex, minSample05Lon)
      _argIndex = 31
      _stmt.bindDouble(_argIndex, maxSample05Lon)
      _argIndex = 32
      _stmt.bindDouble(_argIndex, minSample06Lat)
      _argIndex = 33
      _stmt.bindDouble(_argIndex, maxSample06Lat)
      _argIndex = 34
      _stmt.bindDouble(_argIndex, minSample06Lon)
      _argIndex = 35
      _stmt.bindDouble(_argIndex, maxSample06Lon)
      _argIndex = 36
      _stmt.bindDouble(_argIndex, minSample07Lat)
      _argIndex = 37
      _stmt.bindDouble(_argIndex, maxSample07Lat)
      _argIndex = 38
      _stmt.bindDouble(_argIndex, minSample07Lon)
      _argIndex = 39
      _stmt.bindDouble(_argIndex, maxSample07Lon)
      _argIndex = 40
      _stmt.bindDouble(_argIndex, minSample08Lat)
      _argIndex = 41
      _stmt.bindDouble(_argIndex, maxSample08Lat)
      _argIndex = 42
      _stmt.bindDouble(_argIndex, minSample08Lon)
      _argIndex = 43
      _stmt.bindDouble(_argIndex, maxSample08Lon)
      // Built up row by row; stays empty when no fingerprint fits every range.
      val _result: MutableList<Long> = mutableListOf()
      while (_stmt.step()) {
        val _item: Long
        // Column 0 is the only selected column, headerId.
        _item = _stmt.getLong(0)
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs on both the normal return and any exception from binding or stepping, so the prepared
      // statement is closed before the call ends.
      _stmt.close()
    }
  }
}

/*
 * Reads finished rides (status = 1) for one mode of transport from SQLite and returns either their
 * stored line-string coordinate texts or one stats row per ride. The object is a function of a
 * SQLiteConnection, so the caller supplies an open connection and gets Any? back. It must then
 * cast that result by queryKind: a MutableList<String> for 0, otherwise a
 * MutableList<RidePeriodStatsData>. Both branches filter on the text that
 * TrackTypeConverters.saveBikeType gives for the transport, and close the prepared statement in
 * finally even if stepping or reading throws.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData

class TrackBikeTypeQuery(
    private val queryKind: Int, // 0 = line string coordinates, else = ride stats
    private val transport: ModeOfTransport,
) : (SQLiteConnection) -> Any? {
    /**
     * Any value other than 0, such as 1 or -1, selects the stats branch, so only 0 means
     * coordinates.
     */
    override fun invoke(connection: SQLiteConnection): Any? =
        when (queryKind) {
            0 -> {
                // The inner join keeps geojson rows only when their header matches the filter. A
                // header with two geojson rows contributes two strings, and one with none
                // contributes nothing.
                val sql = "SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1 AND bikeType = ?"
                val statement = connection.prepare(sql)
                try {
                    var result: MutableList<String>
                    val _tmp = com.cyrolix.bikeapp.data.local
                        .TrackTypeConverters.saveBikeType(transport)
                    // If the converter yields null, the parameter is bound to NULL. Since bikeType
                    // = NULL is never true in SQL, the result is then an empty list rather than an
                    // error.
                    if (_tmp == null) statement.bindNull(1) else statement.bindText(1, _tmp)
                    val _columnIndexOfLineStringCoordinates = 0
                    result = mutableListOf()
                    while (statement.step()) {
                        val _item: String
                        // getText is called without an isNull check, so this branch expects
                        // lineStringCoordinates to be non-null in every matching row.
                        _item = statement.getText(_columnIndexOfLineStringCoordinates)
                        result.add(_item)
                    }
                    val _tmpResult = result
                    _tmpResult
                } finally { statement.close() }
            }
            else -> {
                val sql = "SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1 AND bikeType = ?"
                val statement = connection.prepare(sql)
                try {
                    var result: MutableList<RidePeriodStatsData>
                    val _tmp = TrackTypeConverters.saveBikeType(transport)
                    if (_tmp == null) statement.bindNull(1) else statement.bindText(1, _tmp)
                    // These indices follow the column order of the SELECT above, so reordering
                    // that column list means changing them too.
                    val _columnIndexOfId = 0
                    val _columnIndexOfDistance = 1
                    val _columnIndexOfDuration = 2
                    val _columnIndexOfMaxSpeed = 3
                    val _columnIndexOfElevationGain = 4
                    val _columnIndexOfStartTimestamp = 5
                    val _columnIndexOfGamePoints = 6;
                    result = mutableListOf<RidePeriodStatsData>()
                    while (statement.step()) {
                        val _item: RidePeriodStatsData
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpDistance: Double
                        _tmpDistance = statement.getDouble(_columnIndexOfDistance)
                        val _tmpDuration: Long
                        _tmpDuration = statement.getLong(_columnIndexOfDuration)
                        val _tmpMaxSpeed: Double
                        _tmpMaxSpeed = statement.getDouble(_columnIndexOfMaxSpeed)
                        val _tmpElevationGain: Int
                        // elevationGain is read as a 64-bit value and narrowed with toInt, which
                        // keeps only the low 32 bits of values outside the Int range.
                        _tmpElevationGain = statement.getLong(_columnIndexOfElevationGain).toInt()
                        val _tmpStartTimestamp: Long
                        _tmpStartTimestamp = statement.getLong(_columnIndexOfStartTimestamp)
                        // gamePoints is the only column given a null check: a NULL is handed to
                        // restoreGamePointList as null instead of being read as text.
                        val _tmp_1: String?
                        if (statement.isNull(_columnIndexOfGamePoints)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getText(_columnIndexOfGamePoints)
                        }
                        val _tmpGamePoints = TrackTypeConverters.restoreGamePointList(_tmp_1)
                        _item = RidePeriodStatsData(
                            _tmpId, _tmpDistance, _tmpDuration,
                            _tmpMaxSpeed, _tmpElevationGain, _tmpStartTimestamp,
                            _tmpGamePoints
                        )
                        result.add(_item)
                    }
                    val _tmpResult = result
                    _tmpResult
                } finally { statement.close() }
            }
        }
}

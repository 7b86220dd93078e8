/*
 * Answers per-year questions about finished rides of one mode of transport: their summed distance,
 * their stored line-string coordinates, or one stats row per ride. Each branch filters on status =
 * 1, on the calendar year of startTimestamp in the device's local time zone, and on the saved bike
 * type. The year is always bound as parameter 1 and the type as parameter 2. The caller casts the
 * Any? result by queryKind: Int? for 0, MutableList<String> for 1, otherwise
 * MutableList<RidePeriodStatsData>.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData

// Helpers for class TrackDao_Impl
class TrackYearQuery(
    private val year: Int,
    private val transport: ModeOfTransport,
    private val queryKind: Int, // 0 = distance sum, 1 = line string coordinates, else = ride stats
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        when (queryKind) {
            0 -> {
                // startTimestamp is treated as milliseconds. Dividing by 1000 gives Unix seconds,
                // datetime renders them in local time, and substr from 0 with length 5 keeps the
                // first four characters, e.g. 1717236000000 becomes '2024-06-01 ...', then '2024',
                // then 2024. Because 'localtime' is used, a ride near midnight on 31 December can
                // count toward different years on devices in different time zones.
                val sql = "SELECT SUM(distance) FROM header WHERE status = 1 AND cast(substr(datetime(startTimestamp / 1000, 'unixepoch', 'localtime'), 0, 5) as integer) = ? AND bikeType = ?"
                val statement = connection.prepare(sql)
                try {
                    var result: Int?
                    statement.bindLong(1, year.toLong())
                    val _tmp = com.cyrolix.bikeapp.data.local
                        .TrackTypeConverters.saveBikeType(transport)
                    // A null bike type binds NULL, which matches no row, so this branch then
                    // returns null and the others return an empty list.
                    if (_tmp == null) statement.bindNull(2) else statement.bindText(2, _tmp)
                    if (statement.step()) {
                        // SUM over no matching rows yields one row holding NULL, which becomes
                        // null rather than 0. Otherwise the sum is read as a 64-bit integer, which
                        // drops any fractional part, and is then narrowed to Int, e.g. 1200.0 +
                        // 800.5 = 2000.5 becomes 2000.
                        result = if (statement.isNull(0)) null else statement.getLong(0).toInt()
                    } else result = null
                    val _tmpResult = result
                    _tmpResult
                } finally { statement.close() }
            }
            1 -> {
                // Same year and type filter, applied through the join, so each matching geojson
                // row yields one string and a header without geojson rows yields none.
                val sql = "SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1 AND cast(substr(datetime(startTimestamp / 1000, 'unixepoch', 'localtime'), 0, 5) as integer) = ? AND bikeType = ?"
                val statement = connection.prepare(sql)
                try {
                    var result: MutableList<String>
                    statement.bindLong(1, year.toLong())
                    val _tmp = com.cyrolix.bikeapp.data.local
                        .TrackTypeConverters.saveBikeType(transport)
                    if (_tmp == null) statement.bindNull(2) else statement.bindText(2, _tmp)
                    val _columnIndexOfLineStringCoordinates = 0
                    result = mutableListOf()
                    while (statement.step()) {
                        val _item: String
                        _item = statement.getText(_columnIndexOfLineStringCoordinates)
                        result.add(_item)
                    }
                    val _tmpResult = result
                    _tmpResult
                } finally { statement.close() }
            }
            else -> {
                val sql = "SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1 AND cast(substr(datetime(startTimestamp / 1000, 'unixepoch', 'localtime'), 0, 5) as integer) = ? AND bikeType = ?"
                val statement = connection.prepare(sql)
                try {
                    var result: MutableList<RidePeriodStatsData>
                    // Parameters must follow the placeholder order in the SQL: year first, then
                    // bike type.
                    statement.bindLong(1, year.toLong()); run {
                    val _tmp = TrackTypeConverters.saveBikeType(transport)
                    if (_tmp == null) statement.bindNull(2) else statement.bindText(2, _tmp) }
                    // These indices mirror the SELECT column order, so changing the column list
                    // means changing them too.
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
                        // Narrowed to Int, so values beyond the Int range keep only their low 32
                        // bits.
                        _tmpElevationGain = statement.getLong(_columnIndexOfElevationGain).toInt()
                        val _tmpStartTimestamp: Long
                        _tmpStartTimestamp = statement.getLong(_columnIndexOfStartTimestamp)
                        // A NULL gamePoints is handed to restoreGamePointList as null, so that
                        // converter decides what an absent list becomes.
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

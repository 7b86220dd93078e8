package com.cyrolix.bikeapp.pojos

import androidx.room.ColumnInfo
import com.cyrolix.bikeapp.api.backend.GamePoint

/**
 * The points list may be null (the header's gamePoints column).
 */
data class RidePeriodStatsData(
    val id: Long,
    val distance: Double,
    val duration: Long,
    val maxSpeed: Double,
    val elevationGain: Int,
    val startTimestamp: Long,
    @ColumnInfo(name = "gamePoints") val points: List<GamePoint>?,
)

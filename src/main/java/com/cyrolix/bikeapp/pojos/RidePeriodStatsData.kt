/*
 * Plain value holder for one ride's statistics within a period.
 */
package com.cyrolix.bikeapp.pojos

import com.cyrolix.bikeapp.api.backend.GamePoint

/**
 * A null points list is not the same as an empty list.
 */
data class RidePeriodStatsData(
    val id: Long,
    val distance: Double,
    val duration: Long,
    val maxSpeed: Double,
    val elevationGain: Int,
    val startTimestamp: Long,
    val points: List<GamePoint>?,
)

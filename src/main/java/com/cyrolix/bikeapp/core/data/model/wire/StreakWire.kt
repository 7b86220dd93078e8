/*
 * Serializable weekly streak record: a count of weeks in a row plus per-week completion flags.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class StreakWire(
    val weeksInRow: Int,
    val recentWeeks: List<WeekRecordWire>,
) {
    @Serializable
    data class WeekRecordWire(
        val weekNumber: Int,
        val completed: Boolean,
    )
}

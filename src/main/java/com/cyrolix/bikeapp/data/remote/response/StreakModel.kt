/*
 * Holds a serializable record of whether each numbered week was completed.
 */
package com.cyrolix.bikeapp.data.remote.response

import kotlinx.serialization.Serializable

class StreakModel(val weeksInRow: Int, val recentWeeks: List<WeekRecord>) {
    @Serializable
    data class WeekRecord(
        val weekNumber: Int,
        val completed: Boolean,
    )
}

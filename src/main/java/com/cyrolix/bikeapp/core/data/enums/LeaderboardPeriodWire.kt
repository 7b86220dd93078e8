/*
 * Maps leaderboard time spans to their string wire values and back by exact string match.
 */
package com.cyrolix.bikeapp.core.data.enums

/** Wire values for leaderboard periods. */
enum class LeaderboardPeriodWire(val value: String) {
    WEEK(value = "week"),
    MONTH(value = "month"),
    THIS_YEAR(value = "year"),
    /**
     * Wire strings don't follow the constant names: THIS_YEAR sends "year", and ALL_TIME uses
     * camelCase "allTime", so fromString("all_time") returns null.
     */
    ALL_TIME(value = "allTime");

    companion object {
        fun fromString(value: String): LeaderboardPeriodWire? = LeaderboardPeriodWire.entries.find { it.value == value }
    }
}

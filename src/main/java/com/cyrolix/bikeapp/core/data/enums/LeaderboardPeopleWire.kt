/*
 * Maps leaderboard audience filters to their string wire values and back.
 */
package com.cyrolix.bikeapp.core.data.enums

enum class LeaderboardPeopleWire(val value: String) {
    FRIENDS(value = "friends"),
    IN_MY_REGION(value = "in_my_region"),
    EVERYONE(value = "everyone"),
    IN_MY_TEAM(value = "in_my_team");

    companion object {
        /**
         * Matches the exact, case-sensitive wire string, so an unknown value or the constant name
         * "FRIENDS" returns null.
         */
        fun fromString(value: String): LeaderboardPeopleWire? = LeaderboardPeopleWire.entries.find { it.value == value }
    }
}

package com.cyrolix.bikeapp.ui.games.ranking

import androidx.annotation.StringRes
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod

/** The label of a leaderboard period, as the filter and the games tab show it. */
@StringRes
fun LeaderboardPeriod.toStringRes(): Int = when (this) {
    LeaderboardPeriod.WEEK -> R.string.this_week
    LeaderboardPeriod.MONTH -> R.string.this_month
    LeaderboardPeriod.THIS_YEAR -> R.string.this_year
    LeaderboardPeriod.ALL_TIME -> R.string.all_time
}

/** The label of whom a leaderboard ranks, as the filter and the games tab show it. */
@StringRes
fun LeaderboardPeople.toStringRes(): Int = when (this) {
    LeaderboardPeople.FRIENDS -> R.string.friends
    LeaderboardPeople.IN_MY_REGION -> R.string.in_my_region
    LeaderboardPeople.EVERYONE -> R.string.everyone
    LeaderboardPeople.IN_MY_TEAM -> R.string.in_my_team
}

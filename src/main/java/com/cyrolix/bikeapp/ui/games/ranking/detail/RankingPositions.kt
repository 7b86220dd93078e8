package com.cyrolix.bikeapp.ui.games.ranking.detail

import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.UserLB

/** The user's place in the ranking as the ranking rows show it. */
val UserLB.formattedPosition: String get() = position.toString()

/** The team's place in the ranking, empty while the team has none. */
val TeamLb.formattedPosition: String get() = position?.toString().orEmpty()

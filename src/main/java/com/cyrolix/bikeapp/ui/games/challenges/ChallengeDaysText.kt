@file:JvmName("ChallengeDaysText")

package com.cyrolix.bikeapp.ui.games.challenges

import android.content.Context
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Challenge
import kotlin.time.Clock

/**
 * The days label of a challenge row: the days left until it ends, or its whole length while it
 * has not started yet (never below zero once it is over), e.g. "5 days".
 */
fun getDaysText(context: Context, challenge: Challenge): String {
    val now = Clock.System.now()
    val days = if (now < challenge.start) challenge.getDurationInDays() else (challenge.end - now).inWholeDays.coerceAtLeast(0)
    return "$days\u202F" + context.resources.getQuantityString(R.plurals.number_of_days, days.toInt())
}

package com.cyrolix.bikeapp.ui.ride

import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Immutable sheet state; submitting and saveFailed describe the current save attempt.
 */
data class FirstRidePromptSheetState(
    @JvmField val promptId: String,
    @JvmField val today: LocalDate,
    @JvmField val weekendAvailable: Boolean,
    @JvmField val submitting: Boolean,
    @JvmField val saveFailed: Boolean,
)

/**
 * The weekend is offered as its own answer only from Monday to Thursday: on Friday the weekend
 * begins tomorrow, and on Saturday and Sunday it is today or tomorrow.
 */
internal fun Instant.isFirstRidePromptWeekendAvailable(zone: TimeZone): Boolean =
    toLocalDateTime(zone).dayOfWeek <= DayOfWeek.THURSDAY

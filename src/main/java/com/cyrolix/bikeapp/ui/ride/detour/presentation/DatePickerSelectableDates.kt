/*
 * Limits a Material 3 date picker to days later than one day before the supplied clock's current
 * instant, and to years from the current local year onward.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

private class DatePickerSelectableDates(
    private val now: () -> Instant,
) : SelectableDates {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        (now().toEpochMilliseconds() - 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds) < utcTimeMillis

    @OptIn(ExperimentalMaterial3Api::class)
    override fun isSelectableYear(year: Int): Boolean =
        now().toLocalDateTime(TimeZone.currentSystemDefault()).year <= year
}

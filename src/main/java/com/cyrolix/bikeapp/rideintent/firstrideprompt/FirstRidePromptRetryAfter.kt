package com.cyrolix.bikeapp.rideintent.firstrideprompt

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

/**
 * Reads a Retry-After header: either a number of seconds or an HTTP date, which is taken relative
 * to [now]. A missing or unreadable header gives null.
 */
internal fun parseFirstRidePromptRetryAfter(header: String?, now: Instant): Duration? {
    val value = header?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    value.toLongOrNull()?.let { return it.seconds }
    return try {
        val date = ZonedDateTime.parse(value, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant()
        (date.toEpochMilli() - now.toEpochMilliseconds()).milliseconds
    } catch (e: DateTimeParseException) {
        null
    }
}

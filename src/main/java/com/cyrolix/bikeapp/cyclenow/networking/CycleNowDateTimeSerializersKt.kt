@file:JvmName("CycleNowDateTimeSerializersKt")

package com.cyrolix.bikeapp.cyclenow.networking

import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

/**
 * Built once at class load. InstantCycleNowSerializer both parses and writes with this one
 * format, so any change here affects both directions.
 * Pieces append in call order: year-month-day, separator, hour:minute:second, optional fraction,
 * offset.
 */
@JvmField
val CYCLE_NOW_FORMAT_KT: DateTimeFormat<DateTimeComponents> = DateTimeComponents.Format {
    year()
    char('-')
    monthNumber()
    char('-')
    day()
    // 'T' is always written, but a lowercase 't' still parses.
    alternativeParsing({ char('t') }) { char('T') }
    hour()
    char(':')
    minute()
    char(':')
    second()
    // A zero fraction is written as nothing, and input without a fraction still parses.
    optional {
        char('.')
        // Between one and nine fraction digits are allowed, down to nanoseconds.
        secondFraction(1, 9)
    }
    // Written as four digits like "+hhmm"; ISO offsets such as "Z" or "+hh:mm" still parse.
    alternativeParsing({ offset(UtcOffset.Formats.ISO) }) { offset(UtcOffset.Formats.FOUR_DIGITS) }
}

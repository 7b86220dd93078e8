/*
 * Converts ZonedDateTime values to and from text through one shared pattern, so a string from
 * formatZonedDateTime parses back with parseZonedDateTime, to millisecond precision and a fixed
 * offset.
 */
package com.cyrolix.bikeapp.core.utils;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public abstract class LocalDateTimeUtils {
    /**
     * SSS keeps milliseconds only, and Z writes the offset as +HHMM, e.g. +0100. Text in any other
     * shape makes parse throw DateTimeParseException.
     */
    public static final DateTimeFormatter CYCLE_NOW_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public static String formatZonedDateTime(ZonedDateTime zonedDateTime) {
        return CYCLE_NOW_FORMATTER.format(zonedDateTime);
    }

    public static ZonedDateTime parseZonedDateTime(String zonedDateTimeString) {
        return ZonedDateTime.parse(zonedDateTimeString, CYCLE_NOW_FORMATTER);
    }
}

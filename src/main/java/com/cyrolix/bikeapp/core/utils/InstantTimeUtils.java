/*
 * Shared localized formatters for short dates, medium dates and short times. Each is fixed to a
 * zone so that it can format Instant values directly.
 */
package com.cyrolix.bikeapp.core.utils;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public abstract class InstantTimeUtils {
    public static final DateTimeFormatter mediumDateFormatter;
    public static final DateTimeFormatter shortDateFormatter;
    public static final DateTimeFormatter shortTimeFormatter;

    static {
        FormatStyle formatStyle = FormatStyle.SHORT;
        // The system default zone is read once, when the class loads; a later change of the device
        // zone is not picked up.
        shortDateFormatter = DateTimeFormatter.ofLocalizedDate(formatStyle).withZone(ZoneId.systemDefault());
        mediumDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault());
        shortTimeFormatter = DateTimeFormatter.ofLocalizedTime(formatStyle).withZone(ZoneId.systemDefault());
    }
}

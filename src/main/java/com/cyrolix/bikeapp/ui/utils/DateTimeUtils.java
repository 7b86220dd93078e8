/*
 * Date and time helpers built on shared static formats. parseIso rewrites an ISO-8601 string with
 * iso8601toRfc822 so it fits ISO_FORMAT's pattern, then parses it. toDate and toTime render epoch
 * milliseconds. Each call clones the shared format first, so callers never change the static
 * instance's state.
 */
package com.cyrolix.bikeapp.ui.utils;

import androidx.startup.StartupException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public abstract class DateTimeUtils {
    public static final DateFormat DATE_FORMAT;
    public static final DateFormat DATE_ONLY_FORMAT;
    public static final SimpleDateFormat ISO_FORMAT;
    public static final DateFormat TIME_FORMAT;
    public static final SimpleDateFormat YYYYMMDD_FORMAT;

    static {
        Locale locale = Locale.ENGLISH;
        ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale);
        YYYYMMDD_FORMAT = new SimpleDateFormat("yyyy-MM-dd", locale);
        // Style 3 is DateFormat.SHORT and 2 is MEDIUM. These three formats use the default locale
        // at class load, while the two pattern formats are fixed to English.
        TIME_FORMAT = DateFormat.getTimeInstance(3);
        DATE_FORMAT = DateFormat.getDateInstance(2);
        DATE_ONLY_FORMAT = DateFormat.getDateInstance(3);
    }

    // Pads the time part to HH:mm:ss.SSS and strips the colon from the zone offset.
    public static String iso8601toRfc822(String iso) {
        // Char codes 84, 43 and 45 below are 'T', '+' and '-'. A 'Z' becomes +00:00 first, so it
        // is then handled like any explicit offset.
        String normalized = iso.replace("Z", "+00:00");
        int separatorIndex = normalized.indexOf(84);
        String datePart = normalized.substring(0, separatorIndex);
        String timePart = normalized.substring(separatorIndex + 1);
        int plusIndex = timePart.indexOf(43);
        int minusIndex = timePart.indexOf(45);
        // When the time part has no sign, +00:00 is assumed. The offset starts at the later of the
        // two sign positions.
        if (plusIndex == -1 && minusIndex == -1) {
            timePart = timePart.concat("+00:00");
            plusIndex = timePart.indexOf(43);
        }
        int zoneIndex = Math.max(plusIndex, minusIndex);
        String time = timePart.substring(0, zoneIndex);
        String zone = timePart.substring(zoneIndex);
        // Examples: 10:15 becomes 10:15:00.000, and 10:15:30 gains .000. 10:15:30.5 is padded with
        // 00 and cut to 12 characters, giving 10:15:30.500. A zone of +02:00 is output as +0200.
        if (time.length() == 5) {
            time = time.concat(":00.000");
        } else if (time.length() == 8) {
            time = time.concat(".000");
        } else if (time.length() > 9) {
            time = time.concat("00").substring(0, 12);
        }
        return String.format("%sT%s%s", datePart, time, zone.replace(":", ""));
    }

    public static Date parseIso(String iso) {
        if (iso != null) {
            // If the input has no 'T' or cannot be parsed, the exception is logged through Timber
            // and null is returned, the same result as null input.
            try {
                return ((SimpleDateFormat) ISO_FORMAT.clone()).parse(iso8601toRfc822(iso));
            } catch (Exception e) {
                Timber.Forest.w(new StartupException("exception in parseIso for ".concat(iso), e));
            }
        }
        return null;
    }

    public static String toDate(long millis) {
        return ((DateFormat) DATE_FORMAT.clone()).format(new Date(millis));
    }

    public static String toTime(long millis) {
        return ((DateFormat) TIME_FORMAT.clone()).format(new Date(millis));
    }
}

/*
 * Formats a location as "lat, lon" with six decimals, using Locale.US so the decimal separator is
 * a dot; for example, 52.5 and 13.4 become "52.500000, 13.400000".
 */
package com.cyrolix.bikeapp.geocoding;

import java.util.Arrays;
import java.util.Locale;

import tech.bralafen.navigation.base.LatLonLocation;

public final class GeocodingUtils {

    public static final GeocodingUtils INSTANCE = new GeocodingUtils();
    public static final int $stable = 0;

    public static String fallbackString(LatLonLocation location) {
        return String.format(
                Locale.US,
                "%.6f, %.6f",
                Arrays.copyOf(
                        new Object[]{
                                location.getLat(),
                                location.getLon()
                        }, 2
                )
        );
    }
}

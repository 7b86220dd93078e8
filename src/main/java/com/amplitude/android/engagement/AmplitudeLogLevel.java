/*
 * Log levels ranked by value, from NONE (0) to the most verbose, DEBUG (4).
 */
package com.amplitude.android.engagement;

public enum AmplitudeLogLevel {
    NONE(0),
    ERROR(1),
    WARN(2),
    VERBOSE(3),
    DEBUG(4);
    
    public final int value;

    AmplitudeLogLevel(int value) {
        this.value = value;
    }
}

/*
 * Holds a ten-second kotlin Duration, computed once at class load and kept as its raw long value,
 * behind a static getter.
 */
package com.cyrolix.bikeapp.data.remote;

import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class SurveyApi$Companion {
    static final SurveyApi$Companion $$INSTANCE = new SurveyApi$Companion();
    private static final long DELAY;

    static {
        DELAY = DurationKt.toDuration(10, DurationUnit.SECONDS);
    }

    public static long getDELAY_UwyO8pc() {
        return DELAY;
    }
}

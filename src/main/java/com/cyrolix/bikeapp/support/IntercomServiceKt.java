/*
 * Defines two retry delays as Kotlin Duration values stored in long fields: an initial delay of 15
 * seconds and a maximum delay of 5 minutes.
 */
package com.cyrolix.bikeapp.support;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public abstract class IntercomServiceKt {
    public static final long INTERCOM_AUTH_INITIAL_RETRY_DELAY;
    public static final long INTERCOM_AUTH_MAX_RETRY_DELAY;

    static {
        Duration.Companion companion = Duration.Companion;
        INTERCOM_AUTH_INITIAL_RETRY_DELAY = DurationKt.toDuration(15, DurationUnit.SECONDS);
        INTERCOM_AUTH_MAX_RETRY_DELAY = DurationKt.toDuration(5, DurationUnit.MINUTES);
    }
}

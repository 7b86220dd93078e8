package com.cyrolix.bikeapp.ui.ride;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

/**
 * Shared timing constants for the route choice discovery hints.
 */
public abstract class RouteChoiceDiscoveryTiming {
    public static final int $r8$clinit = 0;
    public static final long defaultInitialDelay;
    public static final long laterVisitDelay;
    public static final long matchToSwipeDelay;
    public static final long passiveHintDuration;
    public static final long postIntroInitialDelay;

    static {
        Duration.Companion companion = Duration.Companion;
        DurationUnit milliseconds = DurationUnit.MILLISECONDS;
        defaultInitialDelay = DurationKt.toDuration(600, milliseconds);
        DurationUnit seconds = DurationUnit.SECONDS;
        postIntroInitialDelay = DurationKt.toDuration(4, seconds);
        laterVisitDelay = DurationKt.toDuration(5, seconds);
        matchToSwipeDelay = DurationKt.toDuration(600, milliseconds);
        passiveHintDuration = DurationKt.toDuration(4200, milliseconds);
    }
}

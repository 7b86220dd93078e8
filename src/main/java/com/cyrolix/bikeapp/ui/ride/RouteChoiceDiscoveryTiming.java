package com.cyrolix.bikeapp.ui.ride;

/**
 * Shared timing constants for the route choice discovery hints, in milliseconds.
 */
public abstract class RouteChoiceDiscoveryTiming {
    public static final int $r8$clinit = 0;
    public static final long defaultInitialDelay;
    public static final long laterVisitDelay;
    public static final long matchToSwipeDelay;
    public static final long passiveHintDuration;
    public static final long postIntroInitialDelay;

    static {
        // Kept as milliseconds: a Kotlin Duration is a value class that Java sees as its raw long.
        defaultInitialDelay = 600;
        postIntroInitialDelay = 4000;
        laterVisitDelay = 5000;
        matchToSwipeDelay = 600;
        passiveHintDuration = 4200;
    }
}

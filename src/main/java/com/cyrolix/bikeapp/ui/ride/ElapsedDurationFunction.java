/*
 * Wraps a monotonic time mark in a no-argument function that, on each invoke, measures the time
 * passed since that mark.
 */
package com.cyrolix.bikeapp.ui.ride;

import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;
import kotlin.time.TimeSource$Monotonic$ValueTimeMark;

// Returns the time elapsed since the given monotonic time mark.
public final class ElapsedDurationFunction implements Function0 {
    public final long mark;

    public ElapsedDurationFunction(long mark) {
        this.mark = mark;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The duration is measured anew on every call, so repeated invokes return growing
        // durations.
        long elapsedNow_UwyO8pc = TimeSource$Monotonic$ValueTimeMark.elapsedNow_UwyO8pc(this.mark);
        return new Duration(elapsedNow_UwyO8pc);
    }
}

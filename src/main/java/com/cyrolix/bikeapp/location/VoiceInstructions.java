/*
 * Pairs a zero-argument function named enabled, which callers invoke to read the current state
 * rather than a fixed flag, with the distance unit.
 */
package com.cyrolix.bikeapp.location;

import kotlin.jvm.functions.Function0;

import tech.bralafen.navigation.android.utils.DistanceUnits;

public final class VoiceInstructions {
    public final Function0 enabled;
    public final DistanceUnits unit;

    public VoiceInstructions(Function0 enabled, DistanceUnits unit) {
        this.enabled = enabled;
        this.unit = unit;
    }
}

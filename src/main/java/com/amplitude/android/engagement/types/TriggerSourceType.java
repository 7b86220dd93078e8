package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Declaration order sets each constant's ordinal, so reordering alters anything that relies on
 * ordinals.
 */
@Serializable
public enum TriggerSourceType {
    TRIGGER,
    DEBUG,
    ACTIVE;

    public static final TriggerSourceType$Companion Companion_2 = new TriggerSourceType$Companion();
    /**
     * Built on first use; PUBLICATION mode lets racing threads each compute one, but all see the
     * same published value.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, Goal$Companion$1.INSTANCE$28);
}

/*
 * Lists the three trigger source kinds and exposes their serializer through Companion_2.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum TriggerSourceType {
    TRIGGER,
    DEBUG,
    ACTIVE;

    public static final TriggerSourceType$Companion Companion_2 = new TriggerSourceType$Companion();
    /**
     * In PUBLICATION mode racing threads may each build a serializer, but all callers get the
     * first one stored.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.amplitude.android.engagement.types.TriggerSourceType", values()));
}

/*
 * Enumerates eleven trigger kinds, with a lazily built serializer reachable through Companion_2.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum TriggerType {
    ANALYTICS_EVENT,
    ELEMENT_APPEARED,
    ELEMENT_CLICKED,
    AFTER_TIME,
    DIRECT,
    IMMEDIATELY,
    ACTIVE,
    SMART_DELAY,
    RAGE_CLICK,
    USER_CONFUSION,
    NONE;

    public static final TriggerType$Companion Companion_2 = new TriggerType$Companion();
    /**
     * The serializer's descriptor takes its element names from values(), so renaming a constant
     * changes which serialized names it matches.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.amplitude.android.engagement.types.TriggerType", values()));
}

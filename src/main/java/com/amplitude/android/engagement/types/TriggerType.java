package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Constants are serialized by name, so renaming one breaks existing stored or received data.
 */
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
     * Built lazily on first use; PUBLICATION mode lets every thread see one published serializer.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, Goal$Companion$1.INSTANCE$29);
}

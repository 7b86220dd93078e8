package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Serialized by constant name, so renaming or removing a constant breaks stored or received data.
 */
@Serializable
public enum NudgeType {
    SURVEY,
    TOUR,
    BANNER,
    TOOLTIP,
    CHECKLIST,
    CUSTOM;

    public static final NudgeType$Companion Companion = new NudgeType$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(
        LazyThreadSafetyMode.PUBLICATION,
        Goal$Companion$1.INSTANCE$15
    );

    NudgeType() {}
}

package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Serialized by constant name, so renaming or removing a constant breaks stored or received data.
 */
@Serializable
public enum MatchType {
    CONTAINS,
    ENDS_WITH,
    EXACT,
    PATTERN,
    REGEX,
    SIMPLE,
    STARTS_WITH;

    public static final MatchType$Companion Companion = new MatchType$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(
        LazyThreadSafetyMode.PUBLICATION,
        Goal$Companion$1.INSTANCE$12
    );

    MatchType() {}
}

package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Serialized by constant name, so renaming or removing a constant breaks stored or received data.
 */
@Serializable
public enum BannerPlacement {
    DEFAULT,
    OVERLAY;

    public static final BannerPlacement$Companion Companion = new BannerPlacement$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(
        LazyThreadSafetyMode.PUBLICATION,
        Goal$Companion$1.INSTANCE$2
    );

    BannerPlacement() {}
}

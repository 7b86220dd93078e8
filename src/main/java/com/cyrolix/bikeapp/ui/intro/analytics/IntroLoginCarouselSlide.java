/*
 * Four carousel slides, serializable with kotlinx.serialization. Companion.serializer() returns
 * the serializer cached in $cachedSerializer$delegate.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import com.cyrolix.bikeapp.location.PlanId$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum IntroLoginCarouselSlide {
    PLAN,
    RIDE,
    DISCOVER,
    SOCIAL;

    public static final IntroLoginCarouselSlide$Companion Companion = new IntroLoginCarouselSlide$Companion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // PUBLICATION mode lets concurrent first accesses run the initializer more than once, but
        // every caller then sees the same stored serializer.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PlanId$$ExternalSyntheticLambda0((byte) 29));
    }
}

/*
 * Carousel variants, each carrying a slide count: NONE has 0, STANDARD 3, SOCIAL_FIRST and
 * SOCIAL_LAST 4 each. The type is serializable with a lazily built kotlinx serializer reached
 * through Companion.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import com.cyrolix.bikeapp.ui.ride.NavigationFragment$$ExternalSyntheticLambda37;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum IntroLoginCarouselVariant {
    NONE(0),
    STANDARD(3),
    SOCIAL_FIRST(4),
    SOCIAL_LAST(4);

    public static final IntroLoginCarouselVariant$Companion Companion = new IntroLoginCarouselVariant$Companion();
    public static final Lazy $cachedSerializer$delegate;
    /**
     * Two variants can share a count, as SOCIAL_FIRST and SOCIAL_LAST do with 4, so slideCount
     * alone does not identify a variant.
     */
    public final byte slideCount;

    static {
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new NavigationFragment$$ExternalSyntheticLambda37((byte) 1));
    }

    private IntroLoginCarouselVariant(int slideCount) {
        // Narrowed to a byte; the counts passed in, 0 to 4, fit well inside its range of -128 to
        // 127.
        this.slideCount = (byte) slideCount;
    }
}

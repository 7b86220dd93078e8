/*
 * Two legal links, TERMS and PRIVACY, serializable with kotlinx.serialization.
 * Companion.serializer() returns the serializer cached in $cachedSerializer$delegate.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import com.cyrolix.bikeapp.ui.ride.NavigationFragment$$ExternalSyntheticLambda37;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum IntroLoginLegalLink {
    TERMS,
    PRIVACY;

    public static final IntroLoginLegalLink$Companion Companion = new IntroLoginLegalLink$Companion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // PUBLICATION mode lets concurrent first accesses run the initializer more than once, but
        // every caller then sees the same stored serializer.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new NavigationFragment$$ExternalSyntheticLambda37((byte) 3));
    }
}

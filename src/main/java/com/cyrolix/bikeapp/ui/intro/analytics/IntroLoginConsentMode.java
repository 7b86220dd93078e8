/*
 * Two consent modes, CHECKBOX and IMPLICIT, serializable with kotlinx.serialization.
 * Companion.serializer() returns the serializer cached in $cachedSerializer$delegate.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import com.cyrolix.bikeapp.ui.ride.NavigationFragment$$ExternalSyntheticLambda37;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum IntroLoginConsentMode {
    CHECKBOX,
    IMPLICIT;

    public static final IntroLoginConsentMode$Companion Companion = new IntroLoginConsentMode$Companion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // Built lazily in PUBLICATION mode: racing first accesses may each create a serializer,
        // but all callers receive the first published one.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new NavigationFragment$$ExternalSyntheticLambda37((byte) 2));
    }
}

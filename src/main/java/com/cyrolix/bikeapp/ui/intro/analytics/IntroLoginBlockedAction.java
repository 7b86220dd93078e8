/*
 * Seven login-related actions, serializable with kotlinx.serialization. Companion.serializer()
 * returns the serializer cached in $cachedSerializer$delegate.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import com.cyrolix.bikeapp.location.PlanId$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum IntroLoginBlockedAction {
    GOOGLE,
    FACEBOOK,
    EMAIL,
    APPLE_ID,
    ANONYMOUS,
    OTHER_METHODS,
    UNKNOWN;

    public static final IntroLoginBlockedAction$Companion Companion = new IntroLoginBlockedAction$Companion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // Built lazily in PUBLICATION mode: racing first accesses may each create a serializer,
        // but all callers receive the first published one.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PlanId$$ExternalSyntheticLambda0((byte) 28));
    }
}

/*
 * Three outcomes of a login attempt, serializable with kotlinx.serialization.
 * Companion.serializer() reads the serializer held in $cachedSerializer$delegate, which is created
 * on first access.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import com.cyrolix.bikeapp.location.PlanId$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum IntroLoginAttemptOutcome {
    SUCCESS,
    CANCELLED,
    FAILED;

    public static final IntroLoginAttemptOutcome$Companion Companion = new IntroLoginAttemptOutcome$Companion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // PUBLICATION mode lets concurrent first callers each run the initializer, but only the
        // first returned serializer is kept and seen by all callers.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PlanId$$ExternalSyntheticLambda0((byte) 27));
    }
}

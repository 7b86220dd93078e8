/*
 * Abstract serializable base that GoToNudgeStepAction and NudgeAction extend, holding a companion
 * and a cached serializer.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class Action {
    public static final Action$Companion Companion = new Action$Companion();

    /**
     * PUBLICATION lets racing threads each run the supplier, but all callers then see the one
     * stored value.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            Goal$Companion$1.INSTANCE$1
    );
}

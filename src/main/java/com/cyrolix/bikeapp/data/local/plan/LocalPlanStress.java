/*
 * Serializable set of stress levels L1 to L5 plus UNKNOWN, whose serializer is built lazily and
 * reached through Companion.
 */
package com.cyrolix.bikeapp.data.local.plan;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum LocalPlanStress {
    L1,
    L2,
    L3,
    L4,
    L5,
    /**
     * Used when a level name matches none of the other constants.
     */
    UNKNOWN;

    public static final LocalPlanStress$Companion Companion = new LocalPlanStress$Companion();
    /**
     * Built on first use and then reused; PUBLICATION mode lets racing threads each build one, but
     * all keep the first result.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda((byte) 21));
}

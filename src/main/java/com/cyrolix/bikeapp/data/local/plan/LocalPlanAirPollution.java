/*
 * Serializable levels L1 to L5 plus UNKNOWN, which LocalAirPollutionSegment substitutes for names
 * that valueOf cannot match. The serializer is built lazily on first request through Companion and
 * cached in PUBLICATION mode.
 */
package com.cyrolix.bikeapp.data.local.plan;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum LocalPlanAirPollution {
    L1,
    L2,
    L3,
    L4,
    L5,
    UNKNOWN;

    public static final Lazy $cachedSerializer$delegate;
    public static final LocalPlanAirPollution$Companion Companion;

    static {
        Companion = new LocalPlanAirPollution$Companion();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        LocalLeg$$ExternalSyntheticLambda0 serializerFactory = new LocalLeg$$ExternalSyntheticLambda0((byte) 17);
        $cachedSerializer$delegate = ResultKt.lazy(mode, serializerFactory);
    }
}

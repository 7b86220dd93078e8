/*
 * Serializable set of surface grades, paved and unpaved, from excellent down to impassable, plus
 * UNKNOWN, whose serializer is built lazily and reached through Companion.
 */
package com.cyrolix.bikeapp.data.local.plan;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum LocalPlanSurface {
    PAVED_EXCELLENT,
    PAVED_GOOD,
    PAVED_INTERMEDIATE,
    PAVED_BAD,
    UNPAVED_INTERMEDIATE,
    UNPAVED_BAD,
    UNPAVED_HORRIBLE,
    UNPAVED_IMPASSABLE,
    /**
     * Used when a surface name matches none of the other constants.
     */
    UNKNOWN;

    public static final LocalPlanSurface$Companion Companion = new LocalPlanSurface$Companion();
    /**
     * Created once on first use and shared by every caller of Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda((byte) 22));
}

/*
 * Serializable enum of two planner types, BIKE and WALK. Its serializer is built once, on first
 * request, and cached.
 */
package com.cyrolix.bikeapp.location;

import kotlinx.serialization.internal.EnumSerializer;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum PlannerType {
    BIKE,
    WALK;

    public static final PlannerType$Companion Companion = new PlannerType$Companion();
    /**
     * PUBLICATION mode allows concurrent first calls to each build an EnumSerializer, but only the
     * first result published is kept and returned.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.location.PlannerType", values()));

    PlannerType() {
    }
}

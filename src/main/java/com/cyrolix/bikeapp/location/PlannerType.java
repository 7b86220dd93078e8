package com.cyrolix.bikeapp.location;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum PlannerType {
    BIKE,
    WALK;

    public static final PlannerType$Companion Companion = new PlannerType$Companion();
    /**
     * PUBLICATION mode lets concurrent first calls race, but all receive one published serializer.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PlanId$$ExternalSyntheticLambda0((byte) 2));

    PlannerType() {
    }
}

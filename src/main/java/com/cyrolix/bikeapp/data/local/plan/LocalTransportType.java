/*
 * Abstract serializable base for transport kinds. Its serializer is built lazily on the first
 * Companion.serializer() call and then reused.
 */
package com.cyrolix.bikeapp.data.local.plan;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class LocalTransportType {
    public static final LocalTransportType$Companion Companion = new LocalTransportType$Companion();
    /**
     * PUBLICATION mode may run the factory more than once under contention but publishes a single
     * value.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda((byte) 29));
}

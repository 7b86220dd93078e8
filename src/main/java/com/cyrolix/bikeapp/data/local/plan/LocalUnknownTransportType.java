/*
 * Shared LocalTransportType object for the unknown case, kept in INSTANCE. serializer() returns a
 * serializer built lazily by TransportTypeSerializerLambda on first call and reused afterwards.
 */
package com.cyrolix.bikeapp.data.local.plan;

import com.cyrolix.bikeapp.di.module.TransportTypeSerializerLambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LocalUnknownTransportType extends LocalTransportType {
    public static final LocalUnknownTransportType INSTANCE = new LocalUnknownTransportType();
    /**
     * Built at most once per published value; PUBLICATION mode tolerates concurrent first calls.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TransportTypeSerializerLambda((byte) 1));

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}

/*
 * Shared LocalTransportType object for walking, kept in INSTANCE. serializer() returns a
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
public final class LocalWalkTransportType extends LocalTransportType {
    public static final LocalWalkTransportType INSTANCE = new LocalWalkTransportType();
    /**
     * Built on first access; under PUBLICATION mode all threads keep the first published
     * serializer.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TransportTypeSerializerLambda((byte) 2));

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}

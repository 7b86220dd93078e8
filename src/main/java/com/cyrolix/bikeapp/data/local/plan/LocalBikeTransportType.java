/*
 * Singleton LocalTransportType variant: INSTANCE is the one shared object, and serializer()
 * returns a KSerializer created on first use by the factory lambda and cached in a
 * PUBLICATION-mode Lazy.
 */
package com.cyrolix.bikeapp.data.local.plan;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LocalBikeTransportType extends LocalTransportType {
    public static final LocalBikeTransportType INSTANCE = new LocalBikeTransportType();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LocalLeg$$ExternalSyntheticLambda0((byte) 6));

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}

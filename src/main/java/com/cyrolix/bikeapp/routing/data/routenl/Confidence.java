/*
 * Lists five confidence levels that kotlinx.serialization encodes by constant name, with one
 * serializer created lazily and handed out through the companion's serializer().
 */
package com.cyrolix.bikeapp.routing.data.routenl;

import kotlin.LazyKt;
import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum Confidence {
    VERY_CERTAIN,
    CERTAIN,
    PROBABLE,
    DOUBTFUL,
    JUST_A_GUESS;

    public static final Confidence$Companion Companion = new Confidence$Companion();
    /**
     * In PUBLICATION mode, threads may race to build the serializer, but only the first result is
     * kept.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.cyrolix.bikeapp.routing.data.routenl.Confidence", values()));
}

/*
 * WALK and BIKE travel modes, serialized by constant name through a serializer built on first
 * request.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlin.LazyKt;
import kotlinx.serialization.internal.EnumSerializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum TravelModeDto {
    WALK,
    BIKE;

    public static final TravelModeDto$Companion Companion = new TravelModeDto$Companion();
    /**
     * Constants keep their declaration order in values(), and the serializer uses that order for
     * its element indices.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.baiker.data.TravelModeDto", values()));
}

package com.cyrolix.bikeapp.baiker.data;

import com.cyrolix.bikeapp.core.CoreThemeKt$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum TravelModeDto {
    WALK,
    BIKE;

    public static final TravelModeDto$Companion Companion = new TravelModeDto$Companion();
    /**
     * The serializer is created lazily on first request and then shared by all callers of
     * serializer().
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoreThemeKt$$ExternalSyntheticLambda0((byte) 14));
}

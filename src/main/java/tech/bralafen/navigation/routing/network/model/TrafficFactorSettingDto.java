package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Cycling preference: "Traffic volume".
 */
@Serializable
public enum TrafficFactorSettingDto {
    /** Include way segments tagged with high amounts of motorized traffic. */
    TOLERATE_HIGH,
    /** Weight in way segments tagged with lower amounts of motorized traffic more. */
    PREFER_LOW,
    /** Include way segments tagged with low amounts of motorized traffic only. */
    REQUIRE_LOW,
    /** Include bikeable way segments that are free of motorized traffic only. */
    TRAFFIC_FREE;

    /**
     * Companion exposes the serializer that is kept in the lazy field below.
     */
    public static final TrafficFactorSettingDto$Companion Companion = new TrafficFactorSettingDto$Companion();

    /** Serializer, created on first use. */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION,
        new LegWire$$ExternalSyntheticLambda0((byte) 29));
}

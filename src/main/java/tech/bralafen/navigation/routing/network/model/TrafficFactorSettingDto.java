package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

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
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
        () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.TrafficFactorSettingDto", values()));
}

package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

/**
 * Cycling preference: "Bike track / lane".
 */
@Serializable
public enum TrackFactorSettingDto {
    /** Route over segments with or without a dedicated bike track (lane). */
    NOT_CONSIDERED,
    /** Require a dual track. */
    REQUIRE_DUAL;

    /**
     * Companion exposes the serializer that is kept in the lazy field below.
     */
    public static final TrackFactorSettingDto$Companion Companion = new TrackFactorSettingDto$Companion();

    /** Serializer, created on first use. */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
        () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.TrackFactorSettingDto", values()));
}

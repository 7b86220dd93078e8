package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Cycling preference: "Surface".
 */
@Serializable
public enum SurfaceFactorSettingDto {
    /** Include way segments only if they are paved. */
    REQUIRE_PAVED,
    /** Weight in paved way segments more when choosing a route. */
    PREFER_PAVED,
    /** Do not weight paved or unpaved segments when choosing a route. */
    NEUTRAL,
    /** Weight in unpaved way segments more when choosing a route. */
    PREFER_UNPAVED,
    /** Route over single-track segments. */
    SINGLE_TRACK;

    /**
     * Companion exposes the serializer that is kept in the lazy field below.
     */
    public static final SurfaceFactorSettingDto$Companion Companion = new SurfaceFactorSettingDto$Companion();

    /** Serializer, created on first use. */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION,
        new LegWire$$ExternalSyntheticLambda0((byte) 27));
}

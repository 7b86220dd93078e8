package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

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
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
        () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.SurfaceFactorSettingDto", values()));
}

package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

/**
 * Cycling preference: "Stairs".
 */
@Serializable
public enum StairsFactorSettingDto {
    /** Stairs are tolerated on the route. */
    TOLERATE,
    /** Stairs are avoided where that is reasonable. */
    AVOID_IF_REASONABLE,
    /** Stairs are strictly avoided. */
    STRICTLY_AVOID;

    /**
     * Companion exposes the serializer that is kept in the lazy field below.
     */
    public static final StairsFactorSettingDto$Companion Companion = new StairsFactorSettingDto$Companion();

    /** Serializer, created on first use. */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
        () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.StairsFactorSettingDto", values()));
}

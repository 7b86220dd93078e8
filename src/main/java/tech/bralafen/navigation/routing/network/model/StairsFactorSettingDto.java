package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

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
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION,
        new LegWire$$ExternalSyntheticLambda0((byte) 25));
}

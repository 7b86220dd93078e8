/*
 * Enumerates the reasons a segment is avoided, with OTHER as a catch-all. The enum serializer is
 * created lazily and reached through the companion.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum AvoidSegmentReasonDto {
    MISSING_PATH,
    PHYSICAL_BARRIER,
    CONSTRUCTION_WORK,
    LEGAL_RESTRICTION,
    BAD_SURFACE,
    STEEP_SLOPE,
    OVERGROWN_PATH,
    STAIRS,
    EVENT_CLOSURE,
    WEATHER_CONDITIONS,
    HEAVY_CAR_TRAFFIC,
    TOO_CROWDED,
    OTHER;

    public static final AvoidSegmentReasonDto$Companion Companion = new AvoidSegmentReasonDto$Companion();
    /**
     * The plain enum serializer has no fallback entry, so an unlisted name fails to decode rather
     * than becoming OTHER.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.AvoidSegmentReasonDto", values()));
}

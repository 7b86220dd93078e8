/*
 * Four hilliness preferences, ordered from requiring flat terrain to preferring hills, written by
 * constant name through a lazily cached serializer.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum HillinessFactorSettingDto {
    REQUIRE_FLAT,
    PREFER_FLAT,
    AVOID_STEEP_CLIMBS,
    PREFER_HILLS;

    public static final HillinessFactorSettingDto$Companion Companion = new HillinessFactorSettingDto$Companion();
    /**
     * Built once from values() on first use; each value is read and written under its constant
     * name.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.HillinessFactorSettingDto", values()));
}
